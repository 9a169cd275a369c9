/*
 * Shows the footer under the home waterfall list, choosing among a spinner, a load-more pill and
 * an end-of-list note from shared state. The list, loading flag, page counter and has-more flag
 * belong to the caller and are passed in. Because this code reads them during composition, Compose
 * redraws the footer when any of them change. A tap on the pill launches loadMoreWaterfall in the
 * supplied scope, passing that same state and the display value.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdelix.app.network.ApiComic
import com.valdelix.app.ui.theme.mcyInk3
import com.valdelix.app.ui.theme.mcyPinkBorder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 瀑布流底部：加载中 / 加载更多 / 已到底 */
internal class HomeScreenWaterfallFooter(
    private val accent: Color,
    private val waterfall: SnapshotStateList<ApiComic>,
    private val scope: CoroutineScope,
    private val loadingMore: MutableState<Boolean>,
    private val waterfallPage: MutableIntState,
    private val display: String,
    private val waterfallHasMore: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Content() {
            Spacer(Modifier.height(16.dp))
            // The Box centers whichever single child the when picks inside the full-width padded
            // area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Branches are checked in order and the loading flag wins. For example, with
                // loadingMore true and waterfallHasMore true, only the spinner shows and the pill
                // is hidden.
                when {
                    loadingMore.value -> CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = accent,
                        strokeWidth = 2.5.dp,
                    )
                    // An empty list falls through to the end note even when more pages exist, so
                    // the pill appears only after at least one comic is loaded.
                    waterfallHasMore.value && waterfall.isNotEmpty() ->
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(999.dp))
                                .background(Color.White)
                                .border(1.dp, mcyPinkBorder, RoundedCornerShape(999.dp))
                                .clickable {
                                    // The coroutine runs in the caller's scope, so the load is not
                                    // bound to this item's composition.
                                    scope.launch {
                                        loadMoreWaterfall(
                                            display = display,
                                            waterfall = waterfall,
                                            loadingMore = loadingMore,
                                            waterfallPage = waterfallPage,
                                            waterfallHasMore = waterfallHasMore,
                                        )
                                    }
                                }
                                .padding(horizontal = 24.dp, vertical = 8.dp),
                        ) {
                            // The 999dp corner radius is larger than the pill's height, so the
                            // corners round fully into a capsule shape.
                            Text(
                                "加载更多漫画",
                                color = accent,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    else -> Text(
                        text = "已经到底啦 · 去书架看看吧",
                        color = mcyInk3,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
    }
}
