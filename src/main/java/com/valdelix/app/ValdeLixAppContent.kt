/*
 * Picks and renders the screen for the current route, and turns each screen's callbacks into
 * back-stack changes, ad calls and state writes. The class owns no state: every field is a state
 * holder shared with its caller, and this code only writes to them. Route changes go through
 * backStack, ad progress text through adStatusText, end-of-ad banners through
 * bannerResultLeaveLabel and bannerResultMsg, and short messages through toastMsg. Most navigation
 * is wrapped as the block given to showInterstitialThen or as the onComplete of
 * TakuAdManager.runAdChain, so those calls decide when the route actually changes. invoke must run
 * inside composition; the private helpers are plain functions called from screen callbacks.
 */
package com.valdelix.app

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valdelix.app.ad.TakuAdManager
import com.valdelix.app.network.ApiUserInfo
import com.valdelix.app.ui.components.DraggableVipFloat
import com.valdelix.app.ui.screens.AiChatScreen
import com.valdelix.app.ui.screens.CategoryScreen
import com.valdelix.app.ui.screens.ComicDetailScreen
import com.valdelix.app.ui.screens.CompanionScreen
import com.valdelix.app.ui.screens.FullRankScreen
import com.valdelix.app.ui.screens.GuomanScreen
import com.valdelix.app.ui.screens.HomeScreen
import com.valdelix.app.ui.screens.ProfileScreen
import com.valdelix.app.ui.screens.ProfileSubScreen
import com.valdelix.app.ui.screens.SearchScreen
import com.valdelix.app.ui.screens.SecretGardenScreen
import com.valdelix.app.ui.screens.VipPerksScreen
import kotlinx.coroutines.CoroutineScope

/**
 * Each instance renders the single route it was built with, because currentRoute is a constructor
 * value and not state. A write to any of the other fields is seen by every other reader of the
 * same state object.
 */
internal class ValdeLixAppContent(
    private val currentRoute: AppRoute,
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val backStack: SnapshotStateList<AppRoute>,
    private val reserveModalTitle: MutableState<String>,
    private val showNightBenefitModal: MutableState<Boolean>,
    private val adStatusText: MutableState<String?>,
    private val bannerResultLeaveLabel: MutableState<String?>,
    private val bannerResultMsg: MutableState<String?>,
    private val selectedTab: MutableIntState,
    private val showCompanionMask: MutableState<Boolean>,
    private val showVipPromoOverlay: MutableState<Boolean>,
    private val userInfo: MutableState<ApiUserInfo?>,
    private val toastMsg: MutableState<String?>,
) {
    /**
     * Called as content(innerPadding). Only the bottom part of innerPadding is applied here, so
     * top and side insets are left to each screen.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The Box wraps the routed screen so that the VIP float further down can be aligned on top
        // of whichever screen is shown.
        Box(
            Modifier
                .fillMaxSize()
                .padding(bottom = innerPadding.calculateBottomPadding())
        ) {
            // For Home, the channel callback replaces the top entry instead of pushing, so
            // switching between the two Home variants never grows the stack. This needs a
            // non-empty backStack. Picking the variant already shown does nothing, and any other
            // channel string is ignored. For example, on Home(false) choosing boy sets the last
            // element to Home(true) inside the showInterstitialThen block.
            when (val route = currentRoute) {
                is AppRoute.Home -> HomeScreen(
                    route.isBoy,
                    { ch ->
                        when (ch) {
                            "boy" -> if (!route.isBoy) showInterstitialThen(activity) { backStack[backStack.lastIndex] = AppRoute.Home(true) }
                            "girl" -> if (route.isBoy) showInterstitialThen(activity) { backStack[backStack.lastIndex] = AppRoute.Home(false) }
                            "priv" -> showInterstitialThen(activity) { backStack.navigateTo(AppRoute.SecretGarden) }
                        }
                    },
                    { showInterstitialThen(activity) { backStack.navigateTo(AppRoute.Search) } },
                    { reserveModalTitle.value = "立即预约专属福利"; showNightBenefitModal.value = true },
                    { runBannerAd(activity, adStatusText, bannerResultLeaveLabel, bannerResultMsg) },
                    { action -> showInterstitialThen(activity, action) },
                    { comicId, title -> backStack.openComic(activity, comicId, title) },
                    { showInterstitialThen(activity) { backStack.navigateTo(AppRoute.Rank(route.isBoy)) } },
                    { openFavoritesWithAd(activity, adStatusText, bannerResultLeaveLabel, bannerResultMsg, backStack) },
                    { showInterstitialThen(activity) { backStack.navigateTo(AppRoute.Guoman) } },
                    { showInterstitialThen(activity) { backStack.navigateTo(AppRoute.Category) } },
                    { runVipQueueFlow(activity, adStatusText, bannerResultLeaveLabel, bannerResultMsg) },
                )
                // Back pops the stack first and only then calls showInterstitialThen with an empty
                // block. Leaving the screen therefore does not wait on that call.
                AppRoute.SecretGarden -> SecretGardenScreen(
                    { backStack.goBack(selectedTab); showInterstitialThen(activity) {} },
                    { runVipQueueFlow(activity, adStatusText, bannerResultLeaveLabel, bannerResultMsg, reason = "稍后再来") },
                    { comicId, title -> backStack.openComic(activity, comicId, title) },
                )
                // The first callback clears the mask inside the showInterstitialThen block, then
                // starts a second showInterstitialThen that has nothing to run. The third callback
                // clears the mask before switchMainTab with tab 0, so the mask is already false
                // when switchMainTab receives it.
                AppRoute.Companion -> CompanionScreen(
                    showCompanionMask.value,
                    { showInterstitialThen(activity) { showCompanionMask.value = false; showInterstitialThen(activity) {} } },
                    { runVipQueueFlow(activity, adStatusText, bannerResultLeaveLabel, bannerResultMsg, reason = "残忍离开") },
                    { showCompanionMask.value = false; backStack.switchMainTab(showVipPromoOverlay, selectedTab, showCompanionMask, scope, userInfo, 0); showInterstitialThen(activity) {} },
                    { name -> runCompanionAd(activity, adStatusText, bannerResultLeaveLabel, bannerResultMsg, name) },
                    { toastMsg.value = it },
                )
                is AppRoute.AiChat -> AiChatScreen(
                    route.role,
                    { backStack.goBack(selectedTab) },
                    { runVipQueueFlow(activity, adStatusText, bannerResultLeaveLabel, bannerResultMsg) },
                    { toastMsg.value = it },
                )
                // userInfo.value is read during composition, so a later write to userInfo
                // recomposes this screen with the new value; null is passed through unchanged.
                // Mine and ProfileSub read it the same way.
                AppRoute.VipPerks -> VipPerksScreen(
                    userInfo.value,
                    { comicId, title -> backStack.openComic(activity, comicId, title) },
                    { runVipQueueFlow(activity, adStatusText, bannerResultLeaveLabel, bannerResultMsg, reason = "稍后再来") },
                    { toastMsg.value = it },
                )
                is AppRoute.VipPlan -> {
                    // This route has no screen of its own; it only starts the VIP queue flow
                    LaunchedEffect(Unit) {
                        // LaunchedEffect(Unit) runs once while this branch stays composed. Popping
                        // first removes VipPlan from the top, so the stack does not keep a route
                        // that has no screen.
                        backStack.goBack(selectedTab)
                        // Runs after goBack with neither reason nor message given, so those
                        // parameters keep their defaults.
                        runVipQueueFlow(activity, adStatusText, bannerResultLeaveLabel, bannerResultMsg)
                    }
                }
                // Menu keys are routed through onMineMenu. The reserve callback reuses the
                // night-benefit modal with its own title, writing the same reserveModalTitle that
                // Home writes.
                AppRoute.Mine -> ProfileScreen(
                    userInfo.value,
                    { key -> onMineMenu(activity, backStack, adStatusText, bannerResultLeaveLabel, bannerResultMsg, key) },
                    { runVipQueueFlow(activity, adStatusText, bannerResultLeaveLabel, bannerResultMsg) },
                    { reserveModalTitle.value = "预约消息通知福利"; showNightBenefitModal.value = true },
                )
                // Back from Search is a plain goBack with no interstitial. Entering Search from
                // Home or Category does go through showInterstitialThen.
                AppRoute.Search -> SearchScreen(
                    { backStack.goBack(selectedTab) },
                    { comicId, title -> backStack.openComic(activity, comicId, title) },
                    { toastMsg.value = it },
                )
                is AppRoute.Rank -> FullRankScreen(
                    route.isBoy,
                    { action -> showInterstitialThen(activity, action) },
                    { backStack.goBack(selectedTab) },
                    { comicId, title -> backStack.openComic(activity, comicId, title) },
                )
                // Rank, Guoman and Category hand their ad action straight to showInterstitialThen,
                // so the screen decides what runs after it.
                AppRoute.Guoman -> GuomanScreen(
                    { action -> showInterstitialThen(activity, action) },
                    { backStack.goBack(selectedTab) },
                    { comicId, title -> backStack.openComic(activity, comicId, title) },
                )
                AppRoute.Category -> CategoryScreen(
                    { action -> showInterstitialThen(activity, action) },
                    { backStack.goBack(selectedTab) },
                    { showInterstitialThen(activity) { backStack.navigateTo(AppRoute.Search) } },
                    { comicId, title -> backStack.openComic(activity, comicId, title) },
                    { toastMsg.value = it },
                )
                is AppRoute.ComicDetail -> ComicDetailScreen(
                    route.comicId,
                    route.title,
                    { action -> showInterstitialThen(activity, action) },
                    { showInterstitialThen(activity) { backStack.goBack(selectedTab) } },
                    { runVipQueueFlow(activity, adStatusText, bannerResultLeaveLabel, bannerResultMsg) },
                    { onResult ->
                        if (!TakuAdManager.isRewardReady()) adStatusText.value = "正在加载激励视频…"
                        // The loading text is set only when no reward ad is ready. Both the first
                        // callback and the result callback clear it, so it does not stay on screen
                        // whichever of them fires.
                        TakuAdManager.showRewardForUnlock(activity, { adStatusText.value = null }) { rewarded, _ ->
                            adStatusText.value = null
                            // The second result argument is dropped; the screen learns only
                            // whether the reward was earned.
                            onResult(rewarded)
                        }
                    },
                    { onUnlocked ->
                        TakuAdManager.runAdChain(
                            activity, 1, false,
                            onStatus = { adStatusText.value = it },
                            onFailure = { showBannerResult(bannerResultLeaveLabel, bannerResultMsg, "广告加载失败，请稍后重试") },
                            onComplete = onUnlocked,
                        )
                    },
                    { onUnlocked ->
                        TakuAdManager.runAdChain(
                            activity, 1, true,
                            onStatus = { adStatusText.value = it },
                            onFailure = { showBannerResult(bannerResultLeaveLabel, bannerResultMsg, "广告加载失败，请稍后重试") },
                            onComplete = onUnlocked,
                        )
                    },
                    { _ -> runVipQueueFlow(activity, adStatusText, bannerResultLeaveLabel, bannerResultMsg, message = "领取人数过多，请稍后再试") },
                    { toastMsg.value = it },
                )
                is AppRoute.ProfileSub -> ProfileSubScreen(
                    route.key,
                    userInfo.value,
                    { refreshUserInfo(scope, userInfo) },
                    { backStack.goBack(selectedTab) },
                    { backStack.switchMainTab(showVipPromoOverlay, selectedTab, showCompanionMask, scope, userInfo, 0) },
                    { comicId, title -> backStack.openComic(activity, comicId, title) },
                    { toastMsg.value = it },
                )
            }

            // VIP float button: only on the home page while the promo overlay is hidden
            if (currentRoute is AppRoute.Home && !showVipPromoOverlay.value) {
                // Placed at the bottom end of the Box and lifted by 120dp. The Box already stops
                // short of the bottom inset, so the real gap from the window bottom is that inset
                // plus 120dp; a 56dp bar gives 176dp.
                DraggableVipFloat(
                    { runVipQueueFlow(activity, adStatusText, bannerResultLeaveLabel, bannerResultMsg) },
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 10.dp, bottom = 120.dp),
                )
            }
        }
    }

    /**
     * The parameters shadow the fields of the same names, and the only call sites pass those
     * fields, so they are the same state objects. When the chain completes, this only shows a
     * banner result with a fixed message and changes no route. A failed chain shows the shared
     * failure message instead.
     */
    private fun runBannerAd(
        activity: Activity,
        adStatusText: MutableState<String?>,
        bannerResultLeaveLabel: MutableState<String?>,
        bannerResultMsg: MutableState<String?>,
    ) {
        // Uses the same arguments as the history menu entry and the second ComicDetail unlock
        // callback. onStatus forwards every status string to adStatusText, which drives the
        // progress text.
        TakuAdManager.runAdChain(
            activity, 1, true,
            onStatus = { adStatusText.value = it },
            onFailure = { showBannerResult(bannerResultLeaveLabel, bannerResultMsg, "广告加载失败，请稍后重试") },
            onComplete = { showBannerResult(bannerResultLeaveLabel, bannerResultMsg, "当前排队人数较多，请稍后再试") },
        )
    }

    /**
     * Same ad chain as runBannerAd; only the completion message differs. It is built by putting
     * roleName in front of fixed text, so a role named X gives a message that starts with X.
     */
    private fun runCompanionAd(
        activity: Activity,
        adStatusText: MutableState<String?>,
        bannerResultLeaveLabel: MutableState<String?>,
        bannerResultMsg: MutableState<String?>,
        roleName: String,
    ) {
        // As in runBannerAd, completion shows a banner result and nothing else.
        TakuAdManager.runAdChain(
            activity, 1, true,
            onStatus = { adStatusText.value = it },
            onFailure = { showBannerResult(bannerResultLeaveLabel, bannerResultMsg, "广告加载失败，请稍后重试") },
            onComplete = { showBannerResult(bannerResultLeaveLabel, bannerResultMsg, "${roleName}正忙，请稍后再来") },
        )
    }

    /**
     * Maps a profile menu key to an action. fav reuses the same favorites path that Home uses.
     */
    private fun onMineMenu(
        activity: Activity,
        backStack: SnapshotStateList<AppRoute>,
        adStatusText: MutableState<String?>,
        bannerResultLeaveLabel: MutableState<String?>,
        bannerResultMsg: MutableState<String?>,
        key: String,
    ) {
        // history navigates only from onComplete, so a failed chain shows the failure banner and
        // stays on the current screen. The five listed keys push ProfileSub(key) through
        // showInterstitialThen. Any other key pushes ProfileSub(key) directly with no ad.
        when (key) {
            "fav" -> openFavoritesWithAd(activity, adStatusText, bannerResultLeaveLabel, bannerResultMsg, backStack)
            "shelf" -> showInterstitialThen(activity) { backStack.navigateTo(AppRoute.ProfileSub("shelf")) }
            "history" -> TakuAdManager.runAdChain(
                activity, 1, true,
                onStatus = { adStatusText.value = it },
                onFailure = { showBannerResult(bannerResultLeaveLabel, bannerResultMsg, "广告加载失败，请稍后重试") },
                onComplete = { backStack.navigateTo(AppRoute.ProfileSub("history")) },
            )
            "privacy", "profile", "help", "about", "setting" ->
                showInterstitialThen(activity) { backStack.navigateTo(AppRoute.ProfileSub(key)) }
            else -> backStack.navigateTo(AppRoute.ProfileSub(key))
        }
    }
}
