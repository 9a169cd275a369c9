/*
 * Draws a centered white pill button with a pink border and bold pink text. A tap runs
 * loadFullRankPage in the caller's coroutine scope with the shared ranking state, so a successful
 * fetch advances page, appends to items and updates hasMore for the screen that owns them. The
 * button's own loading flag is the only state it keeps.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.network.ApiComic
import com.valdelix.app.ui.theme.mcyPink
import com.valdelix.app.ui.theme.mcyPinkBorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.Pair

/**
 * Pill-shaped "load more" button; a tap launches one page fetch for the currently selected tab, and
 * taps while it runs are ignored, so the same page is not appended twice.
 */
@Composable
internal fun LazyItemScope.FullRankLoadMoreItem(
    scope: CoroutineScope,
    type: String,
    tabs: List<Pair<String, String>>,
    items: SnapshotStateList<ApiComic>,
    page: MutableIntState,
    selectedTab: MutableIntState,
    hasMore: MutableState<Boolean>,
) {
    // This flag is remembered across recompositions but is local to this item, so it resets if the
    // item leaves composition while a fetch is still running.
    var loading by remember { mutableStateOf(false) }
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // A 999.dp corner radius is larger than half the button's height, so both ends are drawn
        // as full semicircles. The same shape is used for clip and border so the outline matches
        // the clipped edge.
        Box(
            Modifier
                .clip(RoundedCornerShape(999.dp))
                .background(Color.White)
                .border(1.dp, mcyPinkBorder, RoundedCornerShape(999.dp))
                .clickable(enabled = !loading) {
                    // The flag is set before the launch, so the button is already disabled while
                    // the job is pending.
                    loading = true
                    // invokeOnCompletion fires on normal completion, on an exception and on
                    // cancellation, so loading is always cleared and the button cannot stay
                    // disabled after a failed or cancelled fetch.
                    scope.launch {
                        loadFullRankPage(
                            type = type,
                            tabs = tabs,
                            items = items,
                            page = page,
                            selectedTab = selectedTab,
                            hasMore = hasMore,
                        )
                    }.invokeOnCompletion { loading = false }
                }
                .padding(horizontal = 24.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text("加载更多", color = mcyPink, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
    }
}
