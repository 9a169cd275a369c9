/*
 * Shows one comic's detail and reader. It loads the comic's info and chapter list, picks a
 * starting chapter, and lists that chapter's pages under a header row and chapter chips, with
 * banner ads above and below. Screen state lives in MutableState objects remembered per comicId,
 * and the same objects are passed to loadChapter, comicDetailScreenUnlockAndLoadChapter and the
 * list item builders, so a write from any of them redraws the screen. Opening a chapter first asks
 * isChapterLocked. Unlocked chapters go straight to loadChapter, while locked ones run the
 * reward-ad callback, which marks the chapter unlocked in TakuAdManager and then calls
 * loadChapter.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.ad.TakuAdManager
import com.valdelix.app.ad.TakuBannerAd
import com.valdelix.app.network.ApiChapter
import com.valdelix.app.network.ApiChapterPage
import com.valdelix.app.network.ApiComic
import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.McyApiService
import com.valdelix.app.ui.components.DraggableDetailVipBadge
import com.valdelix.app.ui.theme.McyInk
import com.valdelix.app.ui.theme.McyInk3
import com.valdelix.app.ui.theme.McyPink
import com.valdelix.app.ui.theme.McySurface
import com.valdelix.app.ui.theme.pinkGradientBrush
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The ad callbacks that take a function are handed the work to run afterwards, such as loading the
 * next chapter. onUnlockChapterByRewardAd instead receives a callback that it must call with true
 * only when the reward was earned.
 */
@Composable
fun ComicDetailScreen(
    comicId: String,
    initialTitle: String,
    onShowInterstitial: (() -> Unit) -> Unit,
    onBackWithAd: () -> Unit,
    onClickRightVipUnlockAd: () -> Unit,
    onUnlockChapterByRewardAd: ((Boolean) -> Unit) -> Unit,
    onNextChapterAd: (() -> Unit) -> Unit,
    onSelectChapterAd: (() -> Unit) -> Unit,
    onOpenVipPlan: (Boolean) -> Unit,
    onShowToast: (String) -> Unit,
) {
    // The scope is tied to this composition, so page requests, favorite toggles and scrolls
    // launched here are cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // Keying every remember on comicId resets all of this state when a different comic is shown in
    // the same place.
    var loadingDetail by remember(comicId) { mutableStateOf(true) }
    // The state objects are handed to the list items; the delegates read and write the same state.
    val comicInfoState = remember(comicId) { mutableStateOf<ApiComic?>(null) }
    var comicInfo by comicInfoState
    val chaptersState = remember(comicId) { mutableStateOf<List<ApiChapter>>(emptyList()) }
    var chapters by chaptersState
    val isFavoritedState = remember(comicId) { mutableStateOf(false) }
    var isFavorited by isFavoritedState
    val activeChapterIdxState = remember(comicId) { mutableIntStateOf(0) }
    var activeChapterIdx by activeChapterIdxState
    // The previous/next bar starts hidden and is toggled by tapping the page list.
    var chapterNavBarVisible by remember(comicId) { mutableStateOf(false) }
    val loadingPagesState = remember(comicId) { mutableStateOf(false) }
    val loadingPages by loadingPagesState
    val pagesState = remember(comicId) { mutableStateOf<List<ApiChapterPage>>(emptyList()) }
    var pages by pagesState
    val vipBlockedMsgState = remember(comicId) { mutableStateOf<String?>(null) }
    var vipBlockedMsg by vipBlockedMsgState
    val vipBlockedCodeState = remember(comicId) { mutableIntStateOf(0) }
    var vipBlockedCode by vipBlockedCodeState
    val readingRecordIdState = remember(comicId) { mutableStateOf("") }
    var readingRecordId by readingRecordIdState
    // Bumped on every unlock, so the chapter chips recompute their locks.
    val unlockedVersion = remember(comicId) { mutableIntStateOf(0) }

    // Local shorthands that pass this screen's state objects to the top-level functions. The
    // unlock variant always scrolls to the top after a rewarded unlock and skips the recheck and
    // the interstitial.
    fun loadChapter(index: Int, allChapters: List<ApiChapter>) = loadChapter(
        scope, activeChapterIdxState, comicId, onShowToast, loadingPagesState, vipBlockedMsgState,
        pagesState, vipBlockedCodeState, index, allChapters,
    )

    fun unlockAndLoadChapter(index: Int, allChapters: List<ApiChapter>) = comicDetailScreenUnlockAndLoadChapter(
        onUnlockChapterByRewardAd, onShowToast, onShowInterstitial, unlockedVersion, scope,
        activeChapterIdxState, comicId, loadingPagesState, vipBlockedMsgState, pagesState,
        vipBlockedCodeState, listState, index, allChapters, scrollToTop = true,
    )

    // Restarting on a new comicId cancels the previous load, so results for an old comic are not
    // written into the new state.
    LaunchedEffect(comicId) {
        loadingDetail = true
        when (val result = McyApiService.userClicksOnComic(comicId)) {
            is ApiResult.Success -> {
                val detail = result.data
                comicInfo = detail.comicInfo
                chapters = detail.chapters
                isFavorited = detail.favorites

                // Resumes at the last-read chapter when it is still in the list. For example, an
                // id found at index 3 gives 3, while an id that is missing makes indexOfFirst
                // return -1, takeIf turns that into null, and the start falls back to 0.
                val startIndex = detail.lastReadChapterId?.let { lastId ->
                    detail.chapters.indexOfFirst { it.chapterId == lastId }.takeIf { it >= 0 }
                } ?: 0

                // With no chapters there is nothing to open, so the list shows only the header and
                // favorite row.
                if (detail.chapters.isNotEmpty()) {
                    val firstChapter = detail.chapters[startIndex]
                    // A locked start chapter only shows the unlock message and sends no page
                    // request.
                    if (isChapterLocked(comicInfoState, firstChapter)) {
                        // The index is still set so the header and chips point at the locked
                        // chapter.
                        activeChapterIdx = startIndex
                        vipBlockedMsg = "本章节需观看激励视频解锁"
                        pages = emptyList()
                    } else {
                        loadChapter(startIndex, detail.chapters)
                    }
                }
            }
            is ApiResult.Error -> {
                onShowToast(result.message)
            }
            is ApiResult.VipRequired -> {
                // Unlike loadChapter, which shows a fixed unlock text, this branch shows the
                // server's own message and code.
                vipBlockedCode = result.code
                vipBlockedMsg = result.message
            }
        }
        // Cleared after every result kind, so an error still replaces the loading text with the
        // list.
        loadingDetail = false

        // 开始阅读记录
        (McyApiService.readingRecordStart(comicId) as? ApiResult.Success)?.let {
            // The record is started after the detail request whatever its result, but the id is
            // kept only on success. If the id stays empty, the dispose step has nothing to end.
            readingRecordId = it.data
        }
    }

    // Leaving the comic ends its reading record; an empty id means none was started.
    DisposableEffect(comicId) {
        ComicDetailScreenDisposable(scope, readingRecordIdState)
    }

    // A blank or not yet loaded name falls back to the title passed in by the caller.
    val title = comicInfo?.name?.takeIf { it.isNotBlank() } ?: initialTitle
    // getOrNull keeps an empty or shorter chapter list from throwing, and the header then shows an
    // empty chapter name.
    val activeChapter = chapters.getOrNull(activeChapterIdx)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        // 顶部 Banner：跟随状态栏下边缘，不能穿透
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .statusBarsPadding(),
            contentAlignment = Alignment.TopStart,
        ) {
            TakuBannerAd()
        }

        // 中间内容区
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // A tap anywhere on the list without its own click handler toggles the nav bar.
            // indication = null suppresses the ripple on the whole list.
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        chapterNavBarVisible = !chapterNavBarVisible
                    },
                contentPadding = PaddingValues(bottom = 86.dp),
            ) {
                item {
                    ComicDetailItem(title, comicInfoState)
                }

                if (loadingDetail) {
                    item { Text("加载中") }
                } else {
                    item {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(activeChapter?.chapterName ?: "", color = McyInk, fontSize = 14.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                            Text(
                                if (isFavorited) "已收藏" else "＋ 收藏",
                                color = if (isFavorited) McyInk3 else Color.White,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(999.dp))
                                    .background(if (isFavorited) McySurface else McyPink)
                                    .clickable { scope.launch { toggleFavorite(comicId, isFavoritedState, onShowToast) } }
                                    .padding(horizontal = 14.dp, vertical = 6.dp),
                            )
                        }
                    }
                    if (chapters.isNotEmpty()) {
                        item {
                            val chapterItem = ChapterListItem(
                                chapters, onUnlockChapterByRewardAd, unlockedVersion, onShowToast,
                                activeChapterIdxState, scope, loadingPagesState, vipBlockedMsgState, comicId,
                                pagesState, vipBlockedCodeState, listState, onShowInterstitial, chaptersState,
                                onSelectChapterAd, comicInfoState,
                            )
                            LazyRow(
                                contentPadding = PaddingValues(horizontal = 18.dp, vertical = 6.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                items(
                                    chapters.size,
                                    key = ItemsIndexedKey({ _, c -> c.chapterId }, chapters),
                                    contentType = ItemsIndexedContentType(chapters),
                                ) { i -> chapterItem(this, i) }
                            }
                        }
                    }

                    // Order matters: the loading text wins over the unlock item, which wins over
                    // the pages. loadChapter clears the blocked message when a request starts, so
                    // a stale unlock prompt is not shown over new pages.
                    if (loadingPages) {
                        item { Text("加载中") }
                    } else if (vipBlockedMsg != null) {
                        item {
                            with(
                                ComicDetailUnlockItem(
                                    onUnlockChapterByRewardAd, unlockedVersion, onShowToast, activeChapterIdxState,
                                    scope, loadingPagesState, vipBlockedMsgState, comicId, pagesState,
                                    vipBlockedCodeState, listState, onShowInterstitial, chaptersState,
                                )
                            ) { content() }
                        }
                    } else {
                        val pageItem = ComicDetailPageItem(pages)
                        items(
                            pages.size,
                            key = ComicDetailItemKey({ index, page -> "$index ${page.img}" }, pages),
                            contentType = ComicDetailItemType(pages),
                        ) { index -> pageItem.Content(this, index) }
                    }
                }
            }

            // 返回按钮
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 14.dp, top = 10.dp)
                    .size(38.dp)
                    .clip(CircleShape)
                    .background(Color(0x881A1120))
                    .clickable(onClick = onBackWithAd),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBackIos,
                    contentDescription = "返回",
                    modifier = Modifier
                        .size(16.dp)
                        .padding(start = 3.dp),
                    tint = Color.White,
                )
            }

            // 悬浮 VIP 徽章
            DraggableDetailVipBadge(
                onClickRightVipUnlockAd = onClickRightVipUnlockAd,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 10.dp),
            )

            // 上一章 / 下一章操作栏
            if (chapterNavBarVisible && chapters.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(Color(0xF21A1120))
                        .padding(horizontal = 18.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // For example, with 5 chapters and index 4, lastIndex is 4, so hasNext is
                    // false and the button shows the latest-chapter text.
                    val hasPrev = activeChapterIdx > 0
                    val hasNext = activeChapterIdx < chapters.lastIndex

                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(999.dp))
                            .background(Color.White.copy(alpha = if (hasPrev) 0.18f else 0.08f))
                            .clickable(enabled = hasPrev) {
                                // Going back shows no ad for an unlocked chapter. A locked one
                                // goes through the reward unlock, which does its own scroll to the
                                // top.
                                val target = activeChapterIdx - 1
                                if (isChapterLocked(comicInfoState, chapters[target])) {
                                    unlockAndLoadChapter(target, chapters)
                                } else {
                                    loadChapter(target, chapters)
                                    // Scrolls to item 0, the comic header, so the new chapter is
                                    // read from its start.
                                    scope.launch { listState.scrollToItem(0) }
                                }
                            }
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            "上一章",
                            color = if (hasPrev) Color.White else Color.White.copy(alpha = 0.4f),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }

                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(999.dp))
                            .background(if (hasNext) Color.Transparent else Color.White.copy(alpha = 0.08f))
                            .then(if (hasNext) Modifier.background(pinkGradientBrush) else Modifier)
                            .clickable(enabled = hasNext) {
                                val target = activeChapterIdx + 1
                                if (isChapterLocked(comicInfoState, chapters[target])) {
                                    unlockAndLoadChapter(target, chapters)
                                } else {
                                    // Moving forward to an unlocked chapter waits for the
                                    // next-chapter ad callback before loading and scrolling.
                                    onNextChapterAd {
                                        loadChapter(target, chapters)
                                        scope.launch { listState.scrollToItem(0) }
                                    }
                                }
                            }
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            if (hasNext) "下一章" else "已是最新章",
                            color = if (hasNext) Color.White else Color.White.copy(alpha = 0.4f),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }

        // 底部安全区 + Banner
        TakuBannerAd(Modifier.navigationBarsPadding())
    }
}

// A chapter is locked when it is VIP or the comic has isPrivateZone == 1, unless TakuAdManager
// already records it as unlocked.
fun isChapterLocked(comicInfo: MutableState<ApiComic?>, c: ApiChapter): Boolean {
    // While the comic info is still null, the private-zone test is false and only the chapter's
    // vip flag counts. For example, vip = false with isPrivateZone = 1 is locked until
    // TakuAdManager reports the chapter unlocked.
    return (c.vip || comicInfo.value?.isPrivateZone == 1) && !TakuAdManager.isChapterUnlocked(c.chapterId)
}

fun loadChapter(
    scope: CoroutineScope,
    activeChapterIdx: MutableIntState,
    comicId: String,
    onShowToast: (String) -> Unit,
    loadingPages: MutableState<Boolean>,
    vipBlockedMsg: MutableState<String?>,
    pages: MutableState<List<ApiChapterPage>>,
    vipBlockedCode: MutableIntState,
    index: Int,
    allChapters: List<ApiChapter>,
    rewardUnlocked: Boolean = false,
) {
    // An out-of-range index returns before any state changes.
    val chapter = allChapters.getOrNull(index) ?: return
    // Set before the request starts, so the chips and nav bar move to the new chapter at once
    // while pages load.
    activeChapterIdx.intValue = index
    scope.launch {
        // Raising the loading flag and clearing the message before the request makes the list show
        // the loading text instead of the old chapter's unlock prompt.
        loadingPages.value = true
        vipBlockedMsg.value = null
        // The third argument is true when this call follows a reward or the chapter was marked
        // unlocked earlier, so the request reports an ad-unlocked chapter.
        when (val result = McyApiService.userClicksOnChapter(comicId, chapter.chapterId, rewardUnlocked || TakuAdManager.isChapterUnlocked(chapter.chapterId))) {
            is ApiResult.Success -> {
                pages.value = result.data
            }
            is ApiResult.VipRequired -> {
                // The server's code is kept, but the shown text is always the reward-video prompt,
                // which makes the list render the unlock item.
                vipBlockedCode.intValue = result.code
                vipBlockedMsg.value = "本章节需观看激励视频解锁"
                pages.value = emptyList()
            }
            is ApiResult.Error -> {
                // Failed loads clear the pages, so the previous chapter's images are not shown
                // under the new chapter index.
                pages.value = emptyList()
                onShowToast(result.message)
            }
        }
        // Lowered after every result kind. If the scope is cancelled during the request, this line
        // does not run.
        loadingPages.value = false
    }
}

// 观看激励视频获得奖励后解锁章节，再（可选地经插屏广告后）加载
fun comicDetailScreenUnlockAndLoadChapter(
    onUnlockChapterByRewardAd: ((Boolean) -> Unit) -> Unit,
    onShowToast: (String) -> Unit,
    onShowInterstitial: (() -> Unit) -> Unit,
    unlockedVersion: MutableIntState,
    scope: CoroutineScope,
    activeChapterIdx: MutableIntState,
    comicId: String,
    loadingPages: MutableState<Boolean>,
    vipBlockedMsg: MutableState<String?>,
    pages: MutableState<List<ApiChapterPage>>,
    vipBlockedCode: MutableIntState,
    listState: LazyListState,
    index: Int,
    allChapters: List<ApiChapter>,
    recheckBeforeAd: Boolean = false,
    scrollToTop: Boolean = false,
    withInterstitial: Boolean = false,
) {
    // An invalid index returns before any ad is shown.
    val chapter = allChapters.getOrNull(index) ?: return
    // Every load from this function passes the reward flag explicitly, true on each path that
    // reaches it.
    val load = { rewardUnlocked: Boolean ->
        loadChapter(scope, activeChapterIdx, comicId, onShowToast, loadingPages, vipBlockedMsg, pages, vipBlockedCode, index, allChapters, rewardUnlocked)
    }
    // A chapter unlocked since its row was drawn loads without another ad.
    if (recheckBeforeAd && TakuAdManager.isChapterUnlocked(chapter.chapterId)) {
        load(true)
        return
    }
    // Nothing happens until the ad host calls back. A false result only shows a toast and leaves
    // the chapter locked and the current pages unchanged.
    onUnlockChapterByRewardAd { rewarded ->
        if (rewarded) {
            // Marking the chapter first makes later lock checks false, so revisiting it
            // needs no further ad.
            TakuAdManager.markChapterUnlocked(chapter.chapterId)
            // The version bump is the only signal the chapter chips get, because TakuAdManager's
            // unlocked set is not Compose state.
            unlockedVersion.intValue++
            onShowToast("已获取奖励，解锁第${chapter.sort}话")
            // Loading and the optional scroll are bundled so they can run either right away or
            // after an interstitial closes.
            val afterUnlock: () -> Unit = {
                load(true)
                if (scrollToTop) {
                    scope.launch { listState.scrollToItem(0) }
                }
            }
            if (withInterstitial) {
                // The interstitial callback decides when afterUnlock runs, so the chapter loads
                // only once it is called.
                onShowInterstitial(afterUnlock)
            } else {
                afterUnlock()
            }
        } else {
            onShowToast("未获取到激励视频奖励，暂未解锁本章节")
        }
    }
}
