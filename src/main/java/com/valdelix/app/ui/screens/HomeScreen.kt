/*
 * Renders the home tab for the boy or girl channel as one scrolling list. HomeScreen holds every
 * loaded list in state keyed by the channel string. When the channel changes, it fills that state
 * from four home fetches started together. It then lays out the hero header, the shortcut and
 * promo rows, the member picks strip, a three-tab ranking preview, new arrivals, the ad-free
 * banner, recommendations and a two-column waterfall. Taps in this file go out through the
 * caller's callbacks. The footer item receives the same waterfall list, paging flags and coroutine
 * scope.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.network.ApiBanner
import com.valdelix.app.network.ApiComic
import com.valdelix.app.network.ApiRankingPreview
import com.valdelix.app.network.ApiResult
import com.valdelix.app.ui.components.McyImage
import com.valdelix.app.ui.theme.McyBlue
import com.valdelix.app.ui.theme.McyInk
import com.valdelix.app.ui.theme.McyInk3
import com.valdelix.app.ui.theme.McyPink
import com.valdelix.app.ui.theme.McySurface
import kotlinx.coroutines.launch

// ═══════════════════════════════════════════════════════════
// 漫次元 – 首页 Tab（女生 / 男生频道）
// ═══════════════════════════════════════════════════════════
@Composable
fun HomeScreen(
    isBoy: Boolean,
    onSelectChannel: (String) -> Unit,
    onOpenSearch: () -> Unit,
    onClickMessageReserve: () -> Unit,
    onClickAdFreeClaim: () -> Unit,
    onShowInterstitial: (() -> Unit) -> Unit,
    onOpenBook: (String, String) -> Unit,
    onOpenRank: () -> Unit,
    onOpenFav: () -> Unit,
    onOpenGuoman: () -> Unit,
    onOpenCategory: () -> Unit,
    onClickVipQueue: () -> Unit,
) {
    // The display channel the home endpoints take.
    val display = if (isBoy) "boy" else "girl"
    // Blue for the boy channel and pink for the girl channel. It is passed to the header, the rank
    // tab chips and the waterfall footer.
    val accent = if (isBoy) McyBlue else McyPink
    val scope = rememberCoroutineScope()
    // Every piece of state below is keyed on display. Switching channel therefore drops the old
    // lists and flags, and each starts again from empty, null, false, true or page 1 before the
    // new fetches land.
    val banners = remember(display) { mutableStateOf<List<ApiBanner>>(emptyList()) }
    val hotList = remember(display) { mutableStateOf<List<ApiComic>>(emptyList()) }
    val newList = remember(display) { mutableStateOf<List<ApiComic>>(emptyList()) }
    val rankPreview = remember(display) { mutableStateOf<ApiRankingPreview?>(null) }
    val rankTab = remember(display) { mutableIntStateOf(0) }
    // This is a snapshot list rather than a list value, so items can be appended in place and the
    // chunked rows below recompose on each append.
    val waterfall = remember(display) { mutableStateListOf<ApiComic>() }
    val loadingMore = remember(display) { mutableStateOf(false) }
    // This function never changes the page counter. It starts at 1 and is handed to the footer.
    val waterfallPage = remember(display) { mutableIntStateOf(1) }
    val waterfallHasMore = remember(display) { mutableStateOf(true) }

    // Each part loads on its own; a failed part stays empty.
    LaunchedEffect(display) {
        // These three fetches are launched as children so they overlap with the waterfall fetch,
        // which runs directly in the effect body. Leaving the composition or changing display
        // cancels all four.
        launch { (homeBannerFetch(display) as? ApiResult.Success)?.let { banners.value = it.data } }
        launch {
            (homeModuleFetch(display) as? ApiResult.Success)?.let {
                // One module response fills two lists. jingping feeds the member picks strip and
                // the hero fallback, and xinzuo feeds new arrivals.
                hotList.value = it.data.jingping
                newList.value = it.data.xinzuo
            }
        }
        launch { (homeRankingFetch(display) as? ApiResult.Success)?.let { rankPreview.value = it.data } }
        (homeWaterfallFetch(display) as? ApiResult.Success)?.let {
            // Appends rather than replaces. The list is new for each display, so after a channel
            // switch it starts empty.
            waterfall.addAll(it.data)
            // A first page of at least 10 items marks more as available. For example, 10 items
            // keeps the flag true and 7 items sets it false.
            waterfallHasMore.value = it.data.size >= 10
        }
    }

    // Banners come first; without any, the hot comics take their place.
    val heroItems = banners.value.map {
        // Banners supply no fallback cover, so fallbackUrl is null. A null comic name becomes an
        // empty subtitle.
        HeroDisplayItem("精选", it.bannerName, it.comicName.orEmpty(), it.imageUrl, null, it.comicId)
    }.ifEmpty {
        // Only the first five hot comics are used. With no banners and 8 hot comics, the pager
        // shows 5 pages badged 热门, each subtitled with all of its tags joined by a dot.
        hotList.value.take(5).map {
            HeroDisplayItem("热门", it.name, it.tags.joinToString(" · "), it.preferredBanner, it.fallbackCover, it.id)
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().background(McySurface),
        contentPadding = PaddingValues(bottom = 24.dp),
    ) {
        item {
            // The header item receives the hotList and rankPreview state holders themselves, not
            // their current values.
            HomeScreenItem(isBoy, accent, heroItems, onSelectChannel, onOpenSearch, onClickMessageReserve, onOpenBook, hotList, rankPreview)
        }
        // Each of these items builds a small holder object and calls its Content with that object
        // as receiver.
        item { with(HomeScreenShortcutRowItem(onOpenRank, onOpenFav, onOpenGuoman, onOpenCategory)) { Content() } }
        item { with(HomeScreenChannelPromoItem(isBoy, onSelectChannel)) { Content() } }

        // 精品: the member picks; 更多 joins the VIP queue.
        if (hotList.value.isNotEmpty()) {
            item {
                Spacer(Modifier.height(18.dp))
                SectionHeader("会员精品", onClickVipQueue)
                Spacer(Modifier.height(10.dp))
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Cards are read from hotList.value by position. Each card is 110dp wide, with
                    // a cover 1.33 times as tall, no tag line and the hot count shown.
                    items(hotList.value.size) { i ->
                        val comic = hotList.value[i]
                        ApiComicCard(comic, Modifier.width(110.dp), 1.33f, false, true) { onOpenBook(comic.id, comic.name) }
                    }
                }
            }
        }

        // Ranking preview: 总榜 / 月榜 / 日榜, switched through an interstitial.
        rankPreview.value?.let { preview ->
            item {
                // The order matches the labels below, so rankTab 0, 1 and 2 select zong, yue and
                // ri.
                val lists = listOf(preview.zong, preview.yue, preview.ri)
                Spacer(Modifier.height(18.dp))
                SectionHeader("排行榜", onOpenRank)
                Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    listOf("总榜", "月榜", "日榜").forEachIndexed { i, label ->
                        Text(
                            label,
                            color = if (rankTab.intValue == i) Color.White else McyInk3,
                            fontSize = 12.5.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .clip(RoundedCornerShape(999.dp))
                                .background(if (rankTab.intValue == i) accent else Color.White)
                                .clickable { if (rankTab.intValue != i) onShowInterstitial { rankTab.intValue = i } }
                                .padding(horizontal = 12.dp, vertical = 4.dp),
                        )
                    }
                }
                // Shows at most three entries of the selected list, numbered 1 to 3 through
                // RankStarBadge. An empty list leaves only the header and the tabs.
                lists[rankTab.intValue].take(3).forEachIndexed { i, comic ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onOpenBook(comic.id, comic.name) }
                            .padding(horizontal = 16.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RankStarBadge(i + 1)
                        Spacer(Modifier.width(10.dp))
                        McyImage(url = comic.preferredCover, fallbackUrl = comic.fallbackCover, contentDescription = comic.name, modifier = Modifier.size(48.dp, 64.dp).clip(RoundedCornerShape(8.dp)))
                        Spacer(Modifier.width(10.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            Text(comic.name, color = McyInk, fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            Text(comic.hotFormatted, color = McyInk3, fontSize = 11.5.sp)
                        }
                    }
                }
            }
        }

        // NewArrivalsItem returns a function that is invoked with this item scope. It gets the
        // newList holder, so it can read the new arrivals once they load.
        item { NewArrivalsItem(newList, onOpenBook, onOpenCategory)(this) }
        item { with(HomeScreenAdFreeItem(onClickAdFreeClaim)) { Content() } }
        item { RecommendItem(onOpenCategory)(this) }

        // 猜你喜欢: the waterfall in rows of two.
        val rows = waterfall.chunked(2)
        // Rows are recomputed from the waterfall on each pass. For example, 5 comics give rows of
        // 2, 2 and 1.
        items(rows.size) { r ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                rows[r].forEach { comic ->
                    ApiComicCard(comic, Modifier.weight(1f), 1.25f, true, true) { onOpenBook(comic.id, comic.name) }
                }
                // A lone last card gets an equal-weight spacer beside it, so it keeps half the row
                // width instead of stretching across it.
                if (rows[r].size == 1) Spacer(Modifier.weight(1f))
            }
        }
        item {
            // The footer gets the same waterfall list, scope, loading flag, page counter, display
            // and has-more flag that this screen remembers. Changes it makes to them show in the
            // rows above.
            with(HomeScreenWaterfallFooter(accent, waterfall, scope, loadingMore, waterfallPage, display, waterfallHasMore)) { Content() }
        }
    }
}
