/*
 * Shows the "everyone is searching" block inside a lazy list item as a two-column ranked grid of
 * hot words. Every Compose state the search needs is held here and handed to performSearch,
 * together with the keyword, when a word is tapped. Reading hotWords.value makes the block
 * recompose when that list is replaced.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.network.ApiComic
import com.valdelix.app.network.ApiSearchHotWord
import com.valdelix.app.ui.theme.mcyInk
import com.valdelix.app.ui.theme.mcyInk3
import com.valdelix.app.ui.theme.mcyMint
import com.valdelix.app.ui.theme.mcyPink
import com.valdelix.app.ui.theme.mcySun
import kotlinx.coroutines.CoroutineScope

// 大家都在搜：二列热搜榜。点词直接触发搜索。

internal class HotWordsItemContent(
    private val hotWords: MutableState<List<ApiSearchHotWord>>,
    private val onShowToast: (String) -> Unit,
    private val scope: CoroutineScope,
    private val history: SnapshotStateList<String>,
    private val query: MutableState<String>,
    private val submittedQuery: MutableState<String>,
    private val searching: MutableState<Boolean>,
    private val results: MutableState<List<ApiComic>>
) {
    @Composable operator fun invoke(itemScope: LazyItemScope) {
        Text("大家都在搜", color = mcyInk, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(10.dp))
        // An empty list is shown as still loading, and this block has no separate error state.
        if (hotWords.value.isEmpty()) {
            Text("正在加载热搜榜…", color = mcyInk3, fontSize = 12.5.sp)
        } else {
            // 手写二列网格：chunked(2).forEachIndexed { Row {...} }。
            // 偶数列左、奇数列右，行间 12dp 间距。
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // chunked(2) yields rows of at most two words, so five words give rows [0,1],
                // [2,3] and [4].
                hotWords.value.chunked(2).forEachIndexed { rowIdx, row ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        row.forEachIndexed { colIdx, hot ->
                            val globalIdx = rowIdx * 2 + colIdx
                            // The rank comes from row and column, so rowIdx 1 and colIdx 0 give 2,
                            // which is mint. Only the first three ranks get their own colors, and
                            // the rest share mcyInk3.
                            val color = when (globalIdx) { 0 -> mcyPink; 1 -> mcySun; 2 -> mcyMint; else -> mcyInk3 }
                            // The click lambda is rebuilt only when the toast callback, scope or
                            // word changes. The state holders are captured as they are when the
                            // lambda is built.
                            val onHotClick = remember(onShowToast, scope, hot) { { performSearch(onShowToast, history, scope, query, submittedQuery, searching, results, hot.keyword) } }
                            Row(
                                modifier = Modifier.weight(1f).clickable { onHotClick() },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Ranks start at 1 and sit in a fixed 22dp width, so keywords line
                                // up across rows.
                                Text("${globalIdx + 1}", color = color, fontSize = 14.sp, fontWeight = FontWeight.Black, modifier = Modifier.width(22.dp))
                                // One line with an ellipsis keeps a long keyword from growing past
                                // its half-width cell.
                                Text(hot.keyword, color = mcyInk, fontSize = 13.5.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            }
                        }
                        // With an odd count, the last row has one cell. This equal-weight spacer
                        // keeps that cell at half width.
                        if (row.size < 2) Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
