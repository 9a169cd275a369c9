package com.valdelix.app

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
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
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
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
import com.valdelix.app.ui.theme.ValdeLixTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both inits run before setContent, so MainApp first composes after them.
        McyApiConfig.init(this)
        TakuAdManager.init(this)
        enableEdgeToEdge()
        setContent {
            MainApp()
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only the first.
        TakuAdManager.onHostActivityResumed()
    }
}

@Composable
fun MainApp() {
    val activity = LocalContext.current as Activity
    val scope = rememberCoroutineScope()
    val backStack = remember { mutableStateListOf<AppRoute>(AppRoute.Home(false)) }
    val currentRoute = backStack.last()
    val selectedTab = remember { mutableIntStateOf(0) }
    val showCompanionMask = remember { mutableStateOf(true) }
    val showVipPromoOverlay = remember { mutableStateOf(false) }
    val userInfo = remember { mutableStateOf<ApiUserInfo?>(null) }
    val toastMsg = remember { mutableStateOf<String?>(null) }
    val authPromptMsg = remember { mutableStateOf<String?>(null) }
    val tokenInput = remember { mutableStateOf("") }
    val showSplashOverlay = remember { mutableStateOf(true) }
    val showStartupUnlockPage = remember { mutableStateOf(false) }
    val startupCompletedCount = remember { mutableIntStateOf(0) }
    val startupCurrentStep = remember { mutableIntStateOf(1) }
    val startupUnlockedSuccess = remember { mutableStateOf(false) }
    val startupAdFailed = remember { mutableStateOf(false) }
    val showNightBenefitModal = remember { mutableStateOf(false) }
    val reserveModalTitle = remember { mutableStateOf("预约夜间福利") }
    val adStatusText = remember { mutableStateOf<String?>(null) }
    val bannerResultMsg = remember { mutableStateOf<String?>(null) }
    val bannerResultLeaveLabel = remember { mutableStateOf<String?>(null) }

    LaunchedEffect(Unit) {
        when (val login = McyApiService.deviceLogin()) {
            is ApiResult.Success -> {
                userInfo.value = login.data
                McyApiService.openApp()
            }
            is ApiResult.Error -> if (McyApiConfig.satoken.isNotBlank()) refreshUserInfo(scope, userInfo)
            is ApiResult.VipRequired -> Unit
        }
    }

    LaunchedEffect(Unit) {
        McyApiClient.authExpiredEvents.collect(AuthPromptCollector(authPromptMsg, tokenInput))
    }

    LaunchedEffect(toastMsg.value) {
        if (toastMsg.value != null) {
            delay(2000)
            toastMsg.value = null
        }
    }

    val showBottomBar = currentRoute is AppRoute.Home ||
        currentRoute == AppRoute.SecretGarden ||
        currentRoute == AppRoute.Companion ||
        currentRoute == AppRoute.VipPerks ||
        currentRoute == AppRoute.Mine

    // Startup gate: the ad chain must be completed before the app unlocks.
    val runStartupAdChain: () -> Unit = {
        runStartupRewardGate(
            activity, startupAdFailed, startupUnlockedSuccess, startupCompletedCount, startupCurrentStep,
            adStatusText, scope, toastMsg, showStartupUnlockPage, showSplashOverlay, reserveModalTitle,
            showNightBenefitModal,
        )
    }

    val runNightBenefitChain: () -> Unit = {
        showNightBenefitModal.value = false
        TakuAdManager.markNightModalDone()
        TakuAdManager.runAdChain(
            activity,
            2,
            true,
            onStatus = { adStatusText.value = it },
            onFailure = { showBannerResult(bannerResultLeaveLabel, bannerResultMsg, "广告加载失败，请稍后重试") },
            onAbort = {
                showToast(toastMsg, "需完整观看广告才能预约")
                showNightBenefitModal.value = true
            },
            onComplete = { showBannerResult(bannerResultLeaveLabel, bannerResultMsg, "预约成功！福利已放入队列，请稍后查收") }
        )
    }

    // Back pops the stack; at a root other than home it selects home. On the home root the system
    // handles back.
    BackHandler(enabled = showVipPromoOverlay.value || backStack.size > 1 || currentRoute !is AppRoute.Home) {
        if (showVipPromoOverlay.value) {
            showVipPromoOverlay.value = false
            showInterstitialThen(activity) {}
        } else {
            val backViaInterstitial = currentRoute is AppRoute.ComicDetail ||
                currentRoute is AppRoute.Rank ||
                currentRoute == AppRoute.Guoman ||
                currentRoute == AppRoute.Category
            if (backViaInterstitial) {
                showInterstitialThen(activity) { backStack.goBack(selectedTab) }
            } else {
                backStack.goBack(selectedTab)
            }
        }
    }

    ValdeLixTheme {
        Box(Modifier.fillMaxSize()) {
            Scaffold(
                bottomBar = {
                    MainBottomBarContent(showBottomBar, showVipPromoOverlay, activity, scope, selectedTab, backStack, showCompanionMask, userInfo)
                }
            ) { innerPadding ->
                ValdeLixAppContent(
                    currentRoute, activity, scope, backStack, reserveModalTitle, showNightBenefitModal, adStatusText,
                    bannerResultLeaveLabel, bannerResultMsg, selectedTab, showCompanionMask, showVipPromoOverlay, userInfo,
                    toastMsg,
                )(innerPadding)
            }

            if (showVipPromoOverlay.value) {
                LaunchedEffect(Unit) {
                    showVipPromoOverlay.value = false
                    runVipQueueFlow(activity, adStatusText, bannerResultLeaveLabel, bannerResultMsg)
                }
            }

            if (showNightBenefitModal.value) {
                NightBenefitReserveModal(
                    title = reserveModalTitle.value,
                    onTriggerUnlock = runNightBenefitChain
                )
            }

            val bannerMessage = bannerResultMsg.value
            if (bannerMessage != null) {
                AdBannerResultDialog(
                    message = bannerMessage,
                    onDismiss = {
                        bannerResultMsg.value = null
                        bannerResultLeaveLabel.value = null
                    },
                    secondaryText = bannerResultLeaveLabel.value,
                    onSecondary = {
                        bannerResultMsg.value = null
                        bannerResultLeaveLabel.value = null
                        backStack.switchMainTab(showVipPromoOverlay, selectedTab, showCompanionMask, scope, userInfo, 0)
                        showInterstitialThen(activity) { }
                    }
                )
            }

            if (showSplashOverlay.value) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(McyNightBg)
                ) {
                    if (!showStartupUnlockPage.value) {
                        AndroidView(
                            modifier = Modifier.fillMaxSize(),
                            factory = { ctx ->
                                FrameLayout(ctx).apply {
                                    layoutParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                    TakuAdManager.showSplash(activity, this) {
                                        if (TakuAdManager.needStartupGate()) {
                                            showStartupUnlockPage.value = true
                                        } else {
                                            showSplashOverlay.value = false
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
                        // The first chain starts a second after the unlock page shows.
                        LaunchedEffect(Unit) {
                            StartupUnlockDelayTask(
                                activity, startupAdFailed, startupUnlockedSuccess, startupCompletedCount,
                                startupCurrentStep, adStatusText, scope, toastMsg, showStartupUnlockPage,
                                showSplashOverlay, reserveModalTitle, showNightBenefitModal,
                            )()
                        }
                        StartupRewardUnlockOverlay(
                            completed = startupCompletedCount.intValue,
                            loadingIndex = startupCurrentStep.intValue,
                            unlocked = startupUnlockedSuccess.value,
                            loadFailed = startupAdFailed.value,
                            message = adStatusText.value,
                            onRetry = runStartupAdChain
                        )
                    }
                }
            }

            if (!showStartupUnlockPage.value) {
                AdLoadingOverlay(adStatusText.value)
            }

            McyToastBanner(
                toastMsg.value,
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 148.dp)
            )

            if (authPromptMsg.value != null) {
                AlertDialog(
                    onDismissRequest = { authPromptMsg.value = null },
                    confirmButton = { TokenSubmitButton(scope, tokenInput, authPromptMsg, toastMsg, userInfo)() },
                    dismissButton = { TextButton(onClick = { authPromptMsg.value = null }) { Text("OK") } },
                    title = { Text("提示") },
                    text = { Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text(text = authPromptMsg.value ?: "", color = McyInk2, fontSize = 13.sp)
                        Spacer(modifier = Modifier.height(10.dp))
                        OutlinedTextField(
                            value = tokenInput.value,
                            onValueChange = { tokenInput.value = it },
                            label = { Text("Token") },
                            singleLine = true,
                        )
                    } }
                )
            }
        }
    }
}

/** The main tabs by name, in the bottom bar's order. */
val kTabIndices = mapOf("home" to 0, "companion" to 1, "vipPerks" to 2, "mine" to 3)

internal fun SnapshotStateList<AppRoute>.navigateTo(route: AppRoute) {
    add(route)
}

/** Opens a main tab: its route becomes the whole back stack. */
internal fun SnapshotStateList<AppRoute>.switchMainTab(
    showVipPromoOverlay: MutableState<Boolean>,
    selectedTab: MutableIntState,
    showCompanionMask: MutableState<Boolean>,
    scope: CoroutineScope,
    userInfo: MutableState<ApiUserInfo?>,
    index: Int,
) {
    showVipPromoOverlay.value = false
    selectedTab.intValue = index
    clear()
    when (index) {
        0 -> add(AppRoute.Home(false))
        1 -> {
            showCompanionMask.value = true
            add(AppRoute.Companion)
        }
        2 -> add(AppRoute.VipPerks)
        3 -> {
            refreshUserInfo(scope, userInfo)
            add(AppRoute.Mine)
        }
    }
}

/** Sets the result dialog; [leaveLabel] is its second action, or none. */
internal fun showBannerResult(
    bannerResultLeaveLabel: MutableState<String?>,
    bannerResultMsg: MutableState<String?>,
    message: String,
    leaveLabel: String? = null,
) {
    bannerResultLeaveLabel.value = leaveLabel
    bannerResultMsg.value = message
}

/** Two reward videos and an interstitial, then the queue message; [reason] labels the way out. */
internal fun runVipQueueFlow(
    activity: Activity,
    adStatusText: MutableState<String?>,
    bannerResultLeaveLabel: MutableState<String?>,
    bannerResultMsg: MutableState<String?>,
    reason: String? = null,
    message: String = "当前领取人数过多，请稍后重试",
) {
    TakuAdManager.runAdChain(
        activity,
        2,
        true,
        onStatus = { adStatusText.value = it },
        onFailure = { showBannerResult(bannerResultLeaveLabel, bannerResultMsg, "广告加载失败，请稍后重试") },
        onComplete = { showBannerResult(bannerResultLeaveLabel, bannerResultMsg, message, reason) }
    )
}

internal fun openFavoritesWithAd(
    activity: Activity,
    adStatusText: MutableState<String?>,
    bannerResultLeaveLabel: MutableState<String?>,
    bannerResultMsg: MutableState<String?>,
    backStack: SnapshotStateList<AppRoute>,
) {
    TakuAdManager.runAdChain(
        activity,
        1,
        true,
        onStatus = { adStatusText.value = it },
        onFailure = { showBannerResult(bannerResultLeaveLabel, bannerResultMsg, "广告加载失败，请稍后重试") },
        onComplete = { backStack.navigateTo(AppRoute.ProfileSub("fav")) }
    )
}

/** The startup gate: three reward videos (each retried up to twice) unlock the app. */
internal fun runStartupRewardGate(
    activity: Activity,
    startupAdFailed: MutableState<Boolean>,
    startupUnlockedSuccess: MutableState<Boolean>,
    startupCompletedCount: MutableIntState,
    startupCurrentStep: MutableIntState,
    adStatusText: MutableState<String?>,
    scope: CoroutineScope,
    toastMsg: MutableState<String?>,
    showStartupUnlockPage: MutableState<Boolean>,
    showSplashOverlay: MutableState<Boolean>,
    reserveModalTitle: MutableState<String>,
    showNightBenefitModal: MutableState<Boolean>,
) {
    startupAdFailed.value = false
    startupUnlockedSuccess.value = false
    startupCompletedCount.intValue = 0
    startupCurrentStep.intValue = 1
    TakuAdManager.runAdChain(
        activity,
        3,
        false,
        true,
        2,
        onStepProgress = { done, current ->
            startupCompletedCount.intValue = done
            startupCurrentStep.intValue = current
        },
        onStatus = { adStatusText.value = it },
        onFailure = {
            adStatusText.value = null
            startupAdFailed.value = true
        },
        onComplete = {
            TakuAdManager.markStartupGateDone()
            startupCompletedCount.intValue = 3
            startupUnlockedSuccess.value = true
            adStatusText.value = null
            showToast(toastMsg, "解锁成功，欢迎使用")
            scope.launch {
                StartupRewardGateDelay(showStartupUnlockPage, showSplashOverlay, reserveModalTitle, showNightBenefitModal)()
            }
        }
    )
}
