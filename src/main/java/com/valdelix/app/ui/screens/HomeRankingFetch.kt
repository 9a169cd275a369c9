/*
 * Delegates the home manga ranking fetch for a display value to McyApiService.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.McyApiService

internal suspend fun homeRankingFetch(display: String) = McyApiService.homeMangaRankingList(display)
