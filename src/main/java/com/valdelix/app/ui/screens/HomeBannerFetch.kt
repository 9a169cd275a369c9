/*
 * Delegates banner fetching for a display value to McyApiService.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.McyApiService

internal suspend fun homeBannerFetch(display: String) = McyApiService.homeBanner(display)
