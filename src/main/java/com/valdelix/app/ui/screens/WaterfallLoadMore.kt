/*
 * Loads the next waterfall page and appends it to shared Compose state, tracking the loading flag
 * and whether more pages exist.
 */
package com.valdelix.app.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valdelix.app.network.ApiComic
import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.McyApiService

internal suspend fun loadMoreWaterfall(
    display: String,
    waterfall: SnapshotStateList<ApiComic>,
    loadingMore: MutableState<Boolean>,
    waterfallPage: MutableIntState,
    waterfallHasMore: MutableState<Boolean>
) {
    loadingMore.value = true
    val next = waterfallPage.intValue + 1
    when (val r = McyApiService.homeWaterfallFlow(display, next, 10)) {
        is ApiResult.Success -> when {
            r.data.isEmpty() -> waterfallHasMore.value = false
            else -> {
                // The page counter advances only on a non-empty success, so after a failure the
                // same page number is requested again.
                waterfallPage.intValue = next
                waterfall.addAll(r.data)
                // Only a full page of 10 keeps paging on. For example, 7 items ends it.
                waterfallHasMore.value = r.data.size >= 10
            }
        }
        else -> { }
    }
    loadingMore.value = false
}
