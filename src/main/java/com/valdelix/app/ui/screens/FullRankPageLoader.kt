/*
 * Requests the next page of 20 ranking entries for the given type and the selected tab's second
 * value. Only a successful result changes state: it advances page, appends the entries and updates
 * hasMore.
 */
package com.valdelix.app.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valdelix.app.network.ApiComic
import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.McyApiService
import kotlin.Pair

internal suspend fun loadFullRankPage(
    type: String,
    tabs: List<Pair<String, String>>,
    items: SnapshotStateList<ApiComic>,
    page: MutableIntState,
    selectedTab: MutableIntState,
    hasMore: MutableState<Boolean>,
) {
    // For example, when page is 2 this requests page 3. page is written only after a successful
    // result, so a failed request retries the same page next time.
    val nextPage = page.intValue + 1
    val result = McyApiService.comicMangaRanking(
        type,
        tabs[selectedTab.intValue].second,
        nextPage,
        20
    )
    // On any other result, page, items and hasMore are all left unchanged.
    if (result is ApiResult.Success) {
        page.intValue = nextPage
        items.addAll(result.data)
        // A short page means the ranking has no further entries
        hasMore.value = result.data.size >= 20
    }
}
