/*
 * Fetches waterfall page 1 with ten items for a display value.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.McyApiService

internal suspend fun homeWaterfallFetch(display: String) = McyApiService.homeWaterfallFlow(display, 1, 10)
