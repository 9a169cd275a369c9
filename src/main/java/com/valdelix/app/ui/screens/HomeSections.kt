/*
 * Provides the stateless building blocks of the home tab: the gradient header with channel labels,
 * search pill, bell and a swipeable hero pager, the shortcut and promo rows, a section header, a
 * comic card and a numbered rank badge. Apart from the pager's position, nothing here holds state
 * or loads data. Every tap is reported through a callback parameter. The card and badge are also
 * used by the search results and the ranking preview, and the header draws HeroDisplayItem values
 * that the home screen prepares.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Category
import androidx.compose.material.icons.rounded.EmojiEvents
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.NotificationsNone
import androidx.compose.material.icons.rounded.Public
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.network.ApiComic
import com.valdelix.app.ui.components.McyImage
import com.valdelix.app.ui.theme.BoyBannerBrush
import com.valdelix.app.ui.theme.GirlBannerBrush
import com.valdelix.app.ui.theme.McyGold
import com.valdelix.app.ui.theme.McyInk
import com.valdelix.app.ui.theme.McyInk2
import com.valdelix.app.ui.theme.McyInk3
import com.valdelix.app.ui.theme.McyNightCard
import com.valdelix.app.ui.theme.McyPink
import com.valdelix.app.ui.theme.McyPinkSoft
import com.valdelix.app.ui.theme.McySun
import com.valdelix.app.ui.theme.PinkGradientBrush

// 首页顶部：频道切换、搜索入口、预约铃铛，以及可左右滑动的焦点图。
@Composable
internal fun HeroBannerSection(
    isBoyChannel: Boolean,
    accent: Color,
    heroItems: List<HeroDisplayItem>,
    onSelectChannel: (String) -> Unit,
    onOpenSearch: () -> Unit,
    onClickMessageReserve: () -> Unit,
    onClickItem: (HeroDisplayItem) -> Unit,
) {
    // The background brush follows the channel. statusBarsPadding comes after background, so the
    // gradient runs under the status bar while the content starts below it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isBoyChannel) BoyBannerBrush else GirlBannerBrush)
            .statusBarsPadding()
            .padding(bottom = 14.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Girl is always listed first. The tapped key, "girl" or "boy", is sent to
            // onSelectChannel even when that channel is already selected.
            listOf("girl" to "女生", "boy" to "男生").forEach { (channel, label) ->
                val selected = (channel == "boy") == isBoyChannel
                Text(
                    label,
                    color = if (selected) Color.White else Color.White.copy(alpha = 0.7f),
                    fontSize = if (selected) 19.sp else 15.sp,
                    fontWeight = FontWeight.Black,
                    modifier = Modifier.clickable { onSelectChannel(channel) }.padding(end = 14.dp),
                )
            }
            // weight(1f) lets the search pill take all the width left between the channel labels
            // and the bell. clickable comes before the inner padding, so the whole pill is
            // tappable.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(999.dp))
                    .background(Color.White.copy(alpha = 0.25f))
                    .clickable(onClick = onOpenSearch)
                    .padding(horizontal = 12.dp, vertical = 7.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Rounded.Search, contentDescription = null, modifier = Modifier.size(16.dp), tint = Color.White)
                Spacer(Modifier.width(6.dp))
                Text("搜索漫画", color = Color.White, fontSize = 13.sp)
            }
            // The order is padding, then size, then clickable, so the 24dp icon itself is the tap
            // target and its start padding stays outside it.
            Icon(
                Icons.Rounded.NotificationsNone,
                contentDescription = "预约福利",
                modifier = Modifier.padding(start = 10.dp).size(24.dp).clickable(onClick = onClickMessageReserve),
                tint = Color.White,
            )
        }
        // With no hero items the pager is skipped entirely, and the header holds only the top row.
        if (heroItems.isNotEmpty()) {
            // The page count is read through a lambda, so the pager follows the current size of
            // heroItems while the state is kept.
            val pager = rememberPagerState { heroItems.size }
            HorizontalPager(state = pager, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) { page ->
                val item = heroItems[page]
                // Each page is a 2:1 card, and a tap anywhere on it reports that page's item.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2f)
                        .clip(RoundedCornerShape(18.dp))
                        .clickable { onClickItem(item) },
                ) {
                    // The bundled fallback cycles through six asset names by page. Page 0 uses
                    // hero_1.jpg, page 6 wraps back to hero_1.jpg, and page 7 uses hero_2.jpg.
                    McyImage(url = item.imageUrl, fallbackUrl = item.fallbackUrl, fallbackAsset = "hero_${page % 6 + 1}.jpg", contentDescription = item.title, modifier = Modifier.fillMaxSize())
                    // The text column is stacked over the image at the bottom. It sits on a
                    // gradient from transparent to dark behind the white text.
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .fillMaxWidth()
                            .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0xCC000000))))
                            .padding(12.dp),
                    ) {
                        Text(
                            item.badge,
                            color = Color.White,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.clip(RoundedCornerShape(6.dp)).background(accent).padding(horizontal = 6.dp, vertical = 1.dp),
                        )
                        // The title and subtitle are each cut to one line, with no ellipsis set.
                        Text(item.title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Black, maxLines = 1)
                        Text(item.subtitle, color = Color.White.copy(alpha = 0.85f), fontSize = 12.sp, maxLines = 1)
                    }
                }
            }
        }
    }
}

// 快捷入口，顺序与参数一致：排行榜、我的收藏、国漫、分类。
@Composable
internal fun ShortcutRow(onOpenRank: () -> Unit, onOpenFav: () -> Unit, onOpenGuoman: () -> Unit, onOpenCategory: () -> Unit) {
    // Each of the four entries takes an equal share of the row width through weight(1f). Each
    // entry's icon and label are tied to the callback in the same Triple.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        listOf(
            Triple("排行榜", Icons.Rounded.EmojiEvents, onOpenRank),
            Triple("我的收藏", Icons.Rounded.Favorite, onOpenFav),
            Triple("国漫", Icons.Rounded.Public, onOpenGuoman),
            Triple("分类", Icons.Rounded.Category, onOpenCategory),
        ).forEach { (label, icon, onClick) ->
            Column(
                modifier = Modifier.weight(1f).clickable(onClick = onClick).padding(vertical = 6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier.size(44.dp).clip(CircleShape).background(McyPinkSoft),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = McyPink)
                }
                Spacer(Modifier.height(5.dp))
                Text(label, color = McyInk, fontSize = 12.sp)
            }
        }
    }
}

// 免广告领取横幅
@Composable
internal fun AdFreeBanner(onClickAdFreeClaim: () -> Unit) {
    // clickable sits between background and the inner padding, so the whole rounded banner is
    // tappable. The weighted text column pushes the 立即领取 chip to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(PinkGradientBrush)
            .clickable(onClick = onClickAdFreeClaim)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text("免广告特权", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Black)
            Text("看一段视频，限时免广告畅读", color = Color.White.copy(alpha = 0.85f), fontSize = 12.sp)
        }
        // The chip is plain text with no click handler of its own, so taps on it reach the
        // banner's handler.
        Text(
            "立即领取",
            color = McyPink,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.clip(RoundedCornerShape(999.dp)).background(Color.White).padding(horizontal = 12.dp, vertical = 5.dp),
        )
    }
}

// 深夜专区推广横幅
@Composable
internal fun MidnightPromoBanner(isBoyChannel: Boolean, openPrivateChannel: () -> Unit) {
    // The whole card calls openPrivateChannel. Only the subtitle differs between the two channels.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(McyNightCard)
            .clickable(onClick = openPrivateChannel)
            .padding(horizontal = 16.dp, vertical = 14.dp),
    ) {
        Text("深夜专区", color = McyGold, fontSize = 16.sp, fontWeight = FontWeight.Black)
        Text(
            if (isBoyChannel) "私密专区 · 热血独家抢先看" else "私密专区 · 心动独家抢先看",
            color = Color.White.copy(alpha = 0.8f),
            fontSize = 12.sp,
        )
    }
}

@Composable
internal fun SectionHeader(title: String, onMore: () -> Unit) {
    // The title takes the remaining width, which pushes 更多 to the end. Only the 更多 text is
    // clickable, not the title.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, color = McyInk, fontSize = 17.sp, fontWeight = FontWeight.Black, modifier = Modifier.weight(1f))
        Text("更多 ›", color = McyInk3, fontSize = 12.5.sp, modifier = Modifier.clickable(onClick = onMore))
    }
}

// 漫画卡片：封面高 = 宽 × coverRatio；可选标签行与人气行。
@Composable
internal fun ApiComicCard(
    comic: ApiComic,
    modifier: Modifier,
    coverRatio: Float,
    showTags: Boolean,
    showHot: Boolean,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so its width or weight sizes the card. The whole column,
    // cover and text included, is the click target.
    Column(modifier = modifier.clickable(onClick = onClick)) {
        McyImage(
            url = comic.preferredCover,
            fallbackUrl = comic.fallbackCover,
            contentDescription = comic.name,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f / coverRatio).clip(RoundedCornerShape(12.dp)),
        )
        Spacer(Modifier.height(5.dp))
        Text(comic.name, color = McyInk, fontSize = 13.5.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (showTags) {
            // Shows up to two tags joined by a dot. When the comic has no tags, the joined string
            // is blank and the type is shown instead.
            Text(comic.tags.take(2).joinToString(" · ").ifBlank { comic.type }, color = McyInk2, fontSize = 11.sp, maxLines = 1)
        }
        if (showHot) {
            // hotFormatted is shown exactly as given; the card does no number formatting itself.
            Text(comic.hotFormatted, color = McySun, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
    }
}

// 排名徽章：前三名金、银、铜色，其余为灰色。
@Composable
internal fun RankStarBadge(rank: Int) {
    // The home ranking preview passes only ranks 1 to 3, so the else branch is not reached there.
    val color = when (rank) {
        1 -> McyGold
        2 -> Color(0xFFB8C2CC)
        3 -> Color(0xFFD9A066)
        else -> McyInk3
    }
    // Box draws its children in order, so the rank number is drawn on top of the 30dp star, with
    // both centred.
    Box(modifier = Modifier.size(30.dp), contentAlignment = Alignment.Center) {
        Icon(Icons.Rounded.Star, contentDescription = null, modifier = Modifier.size(30.dp), tint = color)
        Text("$rank", color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Black)
    }
}
