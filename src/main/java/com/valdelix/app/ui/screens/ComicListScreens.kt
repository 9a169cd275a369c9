/*
 * Holds three comic list screens and the pieces they share. FullRankScreen keeps its own list,
 * page and hasMore state, which it resets per rank tab, and pages through loadFullRankPage.
 * GuomanScreen and CategoryScreen both pass a class id and a type to ClassPageGrid. ClassPageGrid
 * fetches comicClassPage in pages of CLASS_PAGE_SIZE and lays the comics out three to a row.
 * Switching a rank tab and tapping 加载更多 both wait for onShowInterstitial to run their action;
 * picking a category chip acts at once.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.network.ApiComic
import com.valdelix.app.network.ApiComicClass
import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.McyApiService
import com.valdelix.app.ui.components.SubPageHeader
import com.valdelix.app.ui.theme.McyInk
import com.valdelix.app.ui.theme.McyInk2
import com.valdelix.app.ui.theme.McyInk3
import com.valdelix.app.ui.theme.McyPink
import com.valdelix.app.ui.theme.McySurface
import kotlinx.coroutines.launch

// 完整排行榜：男生/女生频道，按榜单切换（经插屏），分页加载更多。
@Composable
fun FullRankScreen(
    isBoy: Boolean,
    onShowInterstitial: (() -> Unit) -> Unit,
    onBack: () -> Unit,
    onOpenBook: (String, String) -> Unit,
) {
    // This scope outlives recompositions and is handed to the load-more item for fetching later
    // pages.
    val scope = rememberCoroutineScope()
    // (label, sort) of each tab; the type is the display channel.
    val tabs = listOf("人气总榜" to "hot", "月榜" to "month", "日榜" to "day", "新作榜" to "new")
    val type = if (isBoy) "boy" else "girl"
    // Index into tabs. Changing it restarts the effect below.
    val selectedTab = remember { mutableIntStateOf(0) }
    val items = remember { mutableStateListOf<ApiComic>() }
    val page = remember { mutableIntStateOf(0) }
    // Starts true and is set back to true on every tab switch.
    val hasMore = remember { mutableStateOf(true) }

    // Each tab starts again from its first page.
    LaunchedEffect(selectedTab.intValue) {
        // Keyed on the tab index, so picking another tab cancels a fetch still running for the old
        // tab. It also clears the list before the first page of the new tab loads. The same effect
        // runs once on entry, with tab 0.
        items.clear()
        page.intValue = 0
        hasMore.value = true
        // The list, the page counter and hasMore are reset first, so loadFullRankPage starts from
        // the state of a fresh tab.
        loadFullRankPage(type, tabs, items, page, selectedTab, hasMore)
    }

    Column(modifier = Modifier.fillMaxSize().background(McySurface)) {
        SubPageHeader(if (isBoy) "男生排行榜" else "女生排行榜", onBack)
        Row(modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 12.dp, vertical = 8.dp)) {
            tabs.forEachIndexed { i, (label, _) ->
                TabChip(label, selectedTab.intValue == i) {
                    // Tapping the tab already shown does nothing. For any other tab, the index
                    // changes only inside the callback given to onShowInterstitial, so the list
                    // switches when that callback runs.
                    if (selectedTab.intValue != i) onShowInterstitial { selectedTab.intValue = i }
                }
            }
        }
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The lambda given to FullRankItemKey joins index and id, such as "3 42" for id 42 at
            // index 3. The result differs even if the same id appears twice in the list.
            items(
                items.size,
                key = FullRankItemKey({ index, comic -> "$index ${comic.id}" }, items),
                contentType = FullRankContentType(items),
            ) { index -> FullRankItem(index, items[index], onOpenBook) }
            // The load-more row shows only while more pages may exist and at least one comic has
            // loaded. An empty first result therefore shows no row.
            if (hasMore.value && items.isNotEmpty()) {
                item { FullRankLoadMoreItem(scope, type, tabs, items, page, selectedTab, hasMore) }
            }
        }
    }
}

// 国漫：comicClassPage 中类型为「国漫」的作品。
@Composable
fun GuomanScreen(
    onShowInterstitial: (() -> Unit) -> Unit,
    onBack: () -> Unit,
    onOpenBook: (String, String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().background(McySurface)) {
        SubPageHeader("国漫", onBack)
        // Uses class id "0" with type 国漫. The toast callback here is empty, so a failed load shows
        // no message on this screen.
        ClassPageGrid("0", "国漫", onShowInterstitial, onOpenBook) {}
    }
}

// 分类：分类标签与该分类的作品，右上角进入搜索。
@Composable
fun CategoryScreen(
    onShowInterstitial: (() -> Unit) -> Unit,
    onBack: () -> Unit,
    onOpenSearch: () -> Unit,
    onOpenBook: (String, String) -> Unit,
    onShowToast: (String) -> Unit,
) {
    // classId starts at "0" until a chip is tapped. The class list loads once, on entry.
    val classes = remember { mutableStateOf<List<ApiComicClass>>(emptyList()) }
    val classId = remember { mutableStateOf("0") }
    LaunchedEffect(Unit) {
        // Both failure kinds only raise a toast. classes stays empty, so no chips are shown.
        when (val r = McyApiService.comicClass()) {
            is ApiResult.Success -> classes.value = r.data
            is ApiResult.Error -> onShowToast(r.message)
            is ApiResult.VipRequired -> onShowToast(r.message)
        }
    }
    Column(modifier = Modifier.fillMaxSize().background(McySurface)) {
        SubPageHeader("分类", onBack) {
            Icon(Icons.Rounded.Search, contentDescription = "搜索", modifier = Modifier.size(22.dp).clickable(onClick = onOpenSearch), tint = McyInk)
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth().background(Color.White),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        ) {
            items(classes.value.size) { i ->
                val c = classes.value[i]
                // A chip switches the class directly, with no interstitial. The new id re-keys
                // ClassPageGrid's state below.
                TabChip(c.className, classId.value == c.classId) { classId.value = c.classId }
            }
        }
        // The type here is always 全部. When classId changes, the grid's remembered list, page and
        // flag are created anew, and its effect loads page 1.
        ClassPageGrid(classId.value, "全部", onShowInterstitial, onOpenBook, onShowToast)
    }
}

@Composable
private fun TabChip(label: String, selected: Boolean, onClick: () -> Unit) {
    // Selected chips are white on McyPink, and the others are McyInk2 on McySurface. The end
    // padding sits outside the clip, so it spaces neighbouring chips in a row.
    Text(
        label,
        color = if (selected) Color.White else McyInk2,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier
            .padding(end = 8.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(if (selected) McyPink else McySurface)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 5.dp),
    )
}

/**
 * Sent as the page size with every request, and also used to detect the last page: a reply with
 * fewer items than this ends paging.
 */
private const val CLASS_PAGE_SIZE = 18

// The comics of one class and type from comicClassPage in rows of three; 加载更多 shows an
// interstitial, then fetches the next page. A short page is the last.
@Composable
private fun ClassPageGrid(
    classId: String,
    types: String,
    onShowInterstitial: (() -> Unit) -> Unit,
    onOpenBook: (String, String) -> Unit,
    onShowToast: (String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // All three values are keyed on class and type, so a switch starts from an empty list at page
    // 0.
    val comics = remember(classId, types) { mutableStateListOf<ApiComic>() }
    val page = remember(classId, types) { mutableIntStateOf(0) }
    val hasMore = remember(classId, types) { mutableStateOf(true) }
    // Asks for page + 1 and moves the page forward only on success, so a failed request can be
    // retried at the same page. Example: after two full pages, page is 2. A reply of 7 items sets
    // page to 3, appends the 7 comics and sets hasMore to false, since 7 < 18.
    val loadNext: suspend () -> Unit = {
        val next = page.intValue + 1
        when (val r = McyApiService.comicClassPage(classId = classId, types = types, pageNo = next, pageSize = CLASS_PAGE_SIZE)) {
            is ApiResult.Success -> {
                page.intValue = next
                comics.addAll(r.data)
                hasMore.value = r.data.size >= CLASS_PAGE_SIZE
            }
            is ApiResult.Error -> onShowToast(r.message)
            is ApiResult.VipRequired -> onShowToast(r.message)
        }
    }
    // Loads the first page on entry and again on each class or type change. Later pages come only
    // from 加载更多.
    LaunchedEffect(classId, types) { loadNext() }

    // Groups the comics into rows of three. For example, 20 comics give 7 rows, the last holding
    // 2.
    val rows = comics.chunked(3)
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        items(rows.size) { r ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                rows[r].forEach { comic ->
                    ApiComicCard(comic, Modifier.weight(1f), 1.33f, true, true) { onOpenBook(comic.id, comic.name) }
                }
                // Empty weighted spacers fill a short last row, so its cards keep the same width
                // as cards in a full row.
                repeat(3 - rows[r].size) { Spacer(Modifier.weight(1f)) }
            }
        }
        item {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The button shows while more pages may come and at least one comic has loaded.
                // After paging ends, the text depends on whether anything loaded. During the first
                // load, or after it fails, nothing is shown here.
                if (hasMore.value && comics.isNotEmpty()) {
                    // A tap first asks for the interstitial. The next page is fetched on the
                    // remembered scope only from the callback passed to onShowInterstitial.
                    Text(
                        "加载更多",
                        color = McyPink,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .background(Color.White)
                            .clickable { onShowInterstitial { scope.launch { loadNext() } } }
                            .padding(horizontal = 24.dp, vertical = 8.dp),
                    )
                } else if (!hasMore.value) {
                    // Shows 暂无作品 when paging ended with no comics at all, and 已经到底啦 once at least
                    // one comic is listed.
                    Text(if (comics.isEmpty()) "暂无作品" else "已经到底啦", color = McyInk3, fontSize = 12.sp)
                }
            }
        }
    }
}
