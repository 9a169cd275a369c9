package com.valdelix.app

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.valdelix.app.ad.AdBannerResultDialog
import com.valdelix.app.ad.AdLoadingOverlay
import com.valdelix.app.ad.NightBenefitReserveModal
import com.valdelix.app.ad.StartupRewardUnlockOverlay
import com.valdelix.app.ad.TakuAdManager
import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.ApiUserInfo
import com.valdelix.app.network.McyApiClient
import com.valdelix.app.network.McyApiConfig
import com.valdelix.app.network.McyApiService
import com.valdelix.app.ui.components.McyToastBanner
import com.valdelix.app.ui.theme.McyInk2
import com.valdelix.app.ui.theme.McyNightBg
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ValdeLixApp() {
    val activity = LocalContext.current as? Activity
    val scope = rememberCoroutineScope()
    val backStack = remember { mutableStateListOf<AppRoute>(AppRoute.Home(false)) }
    val currentRoute = backStack.last()
    var mainTabIndex by remember { mutableIntStateOf(0) }
    var showSplash by remember { mutableStateOf(true) }
    var showVipOverlay by remember { mutableStateOf(false) }
    var userInfo by remember { mutableStateOf<ApiUserInfo?>(null) }
    var toastMessage by remember { mutableStateOf<String?>(null) }
    var authDialogMessage by remember { mutableStateOf<String?>(null) }
    var inviteTokenInput by remember { mutableStateOf("") }
    var showSplashAdGate by remember { mutableStateOf(true) }
    var showAdLoadingGate by remember { mutableStateOf(false) }
    var startupAdWatched by remember { mutableIntStateOf(0) }
    var startupAdRequired by remember { mutableIntStateOf(1) }
    var startupAdGranted by remember { mutableStateOf(false) }
    var startupAdInProgress by remember { mutableStateOf(false) }
    var showNightBenefitModal by remember { mutableStateOf(false) }
    var nightBenefitTitle by remember { mutableStateOf("预约夜间福利") }
    var adOverlayStatusMessage by remember { mutableStateOf<String?>(null) }
    var adBannerOverlayMessage by remember { mutableStateOf<String?>(null) }
    var adBannerOverlayDismissLabel by remember { mutableStateOf<String?>(null) }

    fun showToast(message: String) {
        toastMessage = message
    }

    fun showInterstitialThen(onDone: () -> Unit) {
        TakuAdManager.showInterstitial(activity, onProceed = onDone)
    }

    fun showBannerResult(
        message: String,
        dismissLabel: String? = null
    ) {
        adBannerOverlayDismissLabel = dismissLabel
        adBannerOverlayMessage = message
    }

    fun refreshUserInfo() {
        if (McyApiConfig.satoken.isBlank()) return
        scope.launch {
            val res = McyApiService.findUserInfoOaid()
            if (res is ApiResult.Success) userInfo = res.data
        }
    }

    fun navigate(route: AppRoute) { backStack.add(route) }

    LaunchedEffect(Unit) {
        when (val login = McyApiService.deviceLogin()) {
            is ApiResult.Success -> {
                userInfo = login.data
                McyApiService.openApp()
            }
            is ApiResult.Error -> if (McyApiConfig.satoken.isNotBlank()) refreshUserInfo()
            is ApiResult.VipRequired -> Unit
        }
    }

    LaunchedEffect(Unit) {
        McyApiClient.authExpiredEvents.collect { msg ->
            authDialogMessage = msg
            inviteTokenInput = ""
        }
    }

    LaunchedEffect(toastMessage) {
        if (toastMessage != null) {
            delay(2000)
            toastMessage = null
        }
    }

    fun goBack() {
        if (backStack.size > 1) {
            backStack.removeAt(backStack.lastIndex)
            val top = backStack.last()
            mainTabIndex = when {
                top is AppRoute.Home -> 0
                top == AppRoute.Companion -> 1
                top == AppRoute.VipPerks -> 2
                top == AppRoute.Mine -> 3
                else -> mainTabIndex
            }
        }
    }

    fun openComicWithInterstitial(comicId: String, trigger: String) {
        showInterstitialThen {
            navigate(AppRoute.ComicDetail(comicId, trigger))
        }
    }

    fun switchMainTab(index: Int) {
        showVipOverlay = false
        mainTabIndex = index
        backStack.clear()
        when (index) {
            0 -> backStack.add(AppRoute.Home(false))
            1 -> {
                showSplash = true
                backStack.add(AppRoute.Companion)
            }
            2 -> backStack.add(AppRoute.VipPerks)
            3 -> {
                refreshUserInfo()
                backStack.add(AppRoute.Mine)
            }
        }
    }

    fun runFavoritesAdFlow() {
        TakuAdManager.runAdChain(
            activity,
            1,
            true,
            onOverlayStatusMessage = { adOverlayStatusMessage = it },
            onPresentAdModal = { showBannerResult("广告加载失败，请稍后重试") },
            onProceed = { navigate(AppRoute.ProfileSub("fav")) }
        )
    }

    fun runVipQueueAdFlow(
        message: String = "当前领取人数过多，请稍后重试",
        dismissLabel: String? = null
    ) {
        TakuAdManager.runAdChain(
            activity,
            2,
            true,
            onOverlayStatusMessage = { adOverlayStatusMessage = it },
            onPresentAdModal = { showBannerResult("广告加载失败，请稍后重试") },
            onProceed = { showBannerResult(message, dismissLabel) }
        )
    }

    val showBottomBar = currentRoute is AppRoute.Home ||
        currentRoute == AppRoute.SecretGarden ||
        currentRoute == AppRoute.Companion ||
        currentRoute == AppRoute.VipPerks ||
        currentRoute == AppRoute.Mine

    // Startup gate: the ad chain must be completed before the app unlocks.
    val runStartupAdChain: () -> Unit = {
        startupAdInProgress = false
        startupAdGranted = false
        startupAdWatched = 0
        startupAdRequired = 1
        TakuAdManager.runAdChain(
            activity,
            3,
            false,
            true,
            2,
            onAdRequiredUpdate = { w, r ->
                startupAdWatched = w
                startupAdRequired = r
            },
            onOverlayStatusMessage = { adOverlayStatusMessage = it },
            onPresentAdModal = {
                adOverlayStatusMessage = null
                startupAdInProgress = true
            },
            onProceed = {
                TakuAdManager.markStartupGateDone()
                startupAdWatched = 3
                startupAdGranted = true
                adOverlayStatusMessage = null
                showToast("解锁成功，欢迎使用")
                scope.launch {
                    showAdLoadingGate = false
                    showSplashAdGate = false
                }
            }
        )
    }

    val runNightBenefitChain: () -> Unit = {
        showNightBenefitModal = false
        TakuAdManager.markNightModalDone()
        TakuAdManager.runAdChain(
            activity,
            2,
            true,
            onOverlayStatusMessage = { adOverlayStatusMessage = it },
            onPresentAdModal = { showBannerResult("广告加载失败，请稍后重试") },
            onToast = {
                showToast("需完整观看广告才能预约")
                showNightBenefitModal = true
            },
            onProceed = { showBannerResult("预约成功！福利已放入队列，请稍后查收") }
        )
    }

    BackHandler(enabled = showVipOverlay || backStack.size > 1) {
        if (showVipOverlay) {
            showVipOverlay = false
            showInterstitialThen {}
        } else {
            val goingHome = currentRoute is AppRoute.ComicDetail ||
                currentRoute is AppRoute.Rank ||
                currentRoute == AppRoute.Guoman ||
                currentRoute == AppRoute.Category
            if (goingHome) {
                showInterstitialThen { goBack() }
            } else {
                goBack()
            }
        }
    }

    Box(Modifier.fillMaxSize()) {
        Scaffold(
            bottomBar = {
                if (showBottomBar) {
                    McyBottomBar(currentTab = mainTabIndex, onTabSelected = ::switchMainTab)
                }
            }
        ) { innerPadding ->
            Box(Modifier.fillMaxSize().padding(innerPadding)) {
                when (currentRoute) {
                    is AppRoute.Home -> HomeScreen(
                        fromAd = currentRoute.fromAd,
                        userInfo = userInfo,
                        onComicClick = { id, from -> openComicWithInterstitial(id, from) },
                        onNavigate = { navigate(it) }
                    )
                    is AppRoute.ComicDetail -> ComicDetailScreen(
                        comicId = currentRoute.comicId,
                        onBack = { goBack() }
                    )
                    is AppRoute.Rank -> RankScreen(
                        onBack = { goBack() },
                        onComicClick = { openComicWithInterstitial(it, "rank") }
                    )
                    is AppRoute.Guoman -> GuomanScreen(
                        onBack = { goBack() },
                        onComicClick = { openComicWithInterstitial(it, "guoman") }
                    )
                    is AppRoute.Category -> CategoryScreen(
                        onBack = { goBack() },
                        onComicClick = { openComicWithInterstitial(it, "category") }
                    )
                    is AppRoute.Companion -> CompanionQueueScreen(
                        userInfo = userInfo,
                        onOpenFavorites = { runFavoritesAdFlow() },
                        onJoinQueue = { runVipQueueAdFlow() },
                        onNavigate = { navigate(it) }
                    )
                    is AppRoute.VipPerks -> VipPerksScreen(
                        userInfo = userInfo,
                        onReserveNightBenefit = { title ->
                            nightBenefitTitle = title
                            showNightBenefitModal = true
                        },
                        onNavigate = { navigate(it) }
                    )
                    is AppRoute.Mine -> ProfileScreen(
                        userInfo = userInfo,
                        onProfileSub = { navigate(AppRoute.ProfileSub(it)) },
                        onRefresh = { refreshUserInfo() }
                    )
                    is AppRoute.ProfileSub -> ProfileSubScreen(
                        key = currentRoute.key,
                        userInfo = userInfo,
                        onBack = { goBack() },
                        onComicClick = { openComicWithInterstitial(it, "fav") },
                        onNavigate = { navigate(it) },
                        onRefreshUser = { refreshUserInfo() },
                        onToast = { showToast(it) }
                    )
                    else -> Unit
                }
            }
        }

        if (showVipOverlay) {
            LaunchedEffect(Unit) {
                showVipOverlay = false
                runVipQueueAdFlow()
            }
        }

        if (showNightBenefitModal) {
            NightBenefitReserveModal(
                title = nightBenefitTitle,
                onConfirm = runNightBenefitChain
            )
        }

        if (adBannerOverlayMessage != null) {
            AdBannerResultDialog(
                message = adBannerOverlayMessage ?: "",
                onDismiss = {
                    adBannerOverlayMessage = null
                    adBannerOverlayDismissLabel = null
                },
                dismissLabel = adBannerOverlayDismissLabel,
                onDismissAction = {
                    adBannerOverlayMessage = null
                    adBannerOverlayDismissLabel = null
                    switchMainTab(0)
                    showInterstitialThen { }
                }
            )
        }

        if (showSplashAdGate) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(McyNightBg)
            ) {
                if (!showAdLoadingGate) {
                    AndroidView(
                        modifier = Modifier.fillMaxSize(),
                        factory = { ctx ->
                            FrameLayout(ctx).apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                val host = activity
                                if (host == null) {
                                    showSplashAdGate = false
                                } else {
                                    TakuAdManager.showSplash(host, this) {
                                        if (TakuAdManager.needStartupGate()) {
                                            showAdLoadingGate = true
                                            startupAdWatched = 0
                                            startupAdRequired = 1
                                            startupAdGranted = false
                                            startupAdInProgress = false
                                            scope.launch { runStartupAdChain() }
                                        } else {
                                            showSplashAdGate = false
                                        }
                                    }
                                }
                            }
                        }
                    )
                    Text(
                        text = "漫次元",
                        color = Color.White.copy(alpha = 0.85f),
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Black,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 52.dp)
                    )
                } else {
                    StartupRewardUnlockOverlay(
                        watched = startupAdWatched,
                        required = startupAdRequired,
                        durationSeconds = 3,
                        granted = startupAdGranted,
                        inProgress = startupAdInProgress,
                        hint = adOverlayStatusMessage,
                        onStart = runStartupAdChain
                    )
                }
            }
        }

        if (!showAdLoadingGate) {
            AdLoadingOverlay(adOverlayStatusMessage)
        }

        McyToastBanner(
            toastMessage,
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 148.dp)
        )

        if (authDialogMessage != null) {
            AlertDialog(
                onDismissRequest = { authDialogMessage = null },
                confirmButton = {
                    TextButton(onClick = {
                        val token = inviteTokenInput.trim()
                        if (token.isNotEmpty()) {
                            McyApiConfig.satoken = token
                            authDialogMessage = null
                            refreshUserInfo()
                        }
                    }) { Text("确定") }
                },
                dismissButton = { TextButton(onClick = { authDialogMessage = null }) { Text("OK") } },
                title = { Text("提示") },
                text = { Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(text = authDialogMessage ?: "", color = McyInk2, fontSize = 13.sp)
                    Spacer(modifier = Modifier.height(10.dp))
                    OutlinedTextField(
                        value = inviteTokenInput,
                        onValueChange = { inviteTokenInput = it },
                        label = { Text("Token") },
                        singleLine = true,
                    )
                } }
            )
        }
    }
}
