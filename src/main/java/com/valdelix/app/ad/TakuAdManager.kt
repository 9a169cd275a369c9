/*
 * Wraps the ad SDK in one singleton that starts the SDK once, keeps the reward and interstitial
 * placements auto-preloading, and shows splash, interstitial and rewarded ads through callbacks
 * that each fire at most once per stored request. A show request stores its callbacks in shared
 * pending fields. It then either shows at once when the placement is ready, or parks the activity
 * until a preload listener fires or a timeout ends the wait. Every end path for reward and
 * interstitial requests funnels into finishPendingReward or finishPendingInterstitial, which clear
 * the state on the main thread and invoke the stored callback. runAdChain sequences several
 * rewarded ads and an optional interstitial on top of these calls, and in-memory cooldowns and
 * unlocked chapter ids sit alongside.
 */
package com.valdelix.app.ad

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * All mutable state lives in this singleton, so only one reward request and one interstitial
 * request can be pending at a time, and a later request overwrites the stored callbacks of an
 * earlier one.
 */
object TakuAdManager {
    const val APP_ID = "YOUR_APP_ID"
    const val APP_KEY = "YOUR_APP_KEY"

    const val REWARD_PLACEMENT_ID = "YOUR_REWARD_PLACEMENT_ID"
    const val INTERSTITIAL_PLACEMENT_ID = "YOUR_INTERSTITIAL_PLACEMENT_ID"
    const val SPLASH_PLACEMENT_ID = "YOUR_SPLASH_PLACEMENT_ID"

    private const val TAG = "TakuAdManager"

    /**
     * Set before any SDK call, so an init that throws is logged and not attempted again on later
     * calls.
     */
    @Volatile
    private var initialized = false

    // ---- Cooldown ----
    @Volatile
    var lastStartupGateAtMs: Long = 0L

    /**
     * Wall-clock time of the last night modal. Zero means not yet marked in this process, which
     * needNightModal treats as immediately due.
     */
    @Volatile
    var lastNightModalAtMs: Long = 0L

    // ---- Chapter unlocked ----
    private val unlockedChapterIds = Collections.synchronizedSet(mutableSetOf<String>())

    /**
     * Unlocks are held only in memory, so they last for the lifetime of the process.
     */
    fun isChapterUnlocked(chapterId: String): Boolean = unlockedChapterIds.contains(chapterId)

    /**
     * Blank ids are ignored, and adding an id that is already present changes nothing.
     */
    fun markChapterUnlocked(chapterId: String) {
        if (chapterId.isNotBlank()) unlockedChapterIds.add(chapterId)
    }

    /** 启动弹窗频率门控：首次立即可用，之后 30 分钟 */
    fun needStartupGate(): Boolean {
        // Returns true when the gate was never marked or at least 1,800,000 ms have passed. For
        // example, marked at t, a check at t+29 min gives false and at t+30 min gives true. A
        // clock set backwards yields a negative difference, which keeps the result false.
        return lastStartupGateAtMs == 0L ||
                System.currentTimeMillis() - lastStartupGateAtMs >= 30 * 60 * 1000
    }

    /**
     * The cooldown counts from this call, so it should be made after the gate is shown.
     */
    fun markStartupGateDone() {
        lastStartupGateAtMs = System.currentTimeMillis()
    }

    /** 夜间弹窗频率门控：首次立即可用，之后 30 分钟 */
    fun needNightModal(): Boolean {
        // Same 30-minute rule as the startup gate, with its own timestamp so the two gates never
        // block each other.
        return lastNightModalAtMs == 0L ||
                System.currentTimeMillis() - lastNightModalAtMs >= 30 * 60 * 1000
    }

    fun markNightModalDone() {
        lastNightModalAtMs = System.currentTimeMillis()
    }

    // ---- Ad readiness ----
    fun isRewardReady(): Boolean {
        // Any exception thrown by the SDK query is reported as not ready, so callers fall back to
        // the wait-for-preload path instead of crashing.
        return runCatching {
            ATRewardVideoAutoAd.isAdReady(REWARD_PLACEMENT_ID)
        }.getOrDefault(false)
    }

    fun isInterstitialReady(): Boolean {
        return runCatching {
            ATInterstitialAutoAd.isAdReady(INTERSTITIAL_PLACEMENT_ID)
        }.getOrDefault(false)
    }

    // ---- SDK init ----
    fun init(context: Context) {
        if (initialized) return

        initialized = true

        // The application context is passed so the SDK does not keep a reference to the caller's
        // activity.
        val appCtx = context.applicationContext
        runCatching {
            ATSDK.setNetworkLogDebug(true)

            // Init must come before start and before the auto-preload registration; an exception
            // at any step skips the remaining ones.
            ATSDK.init(appCtx, APP_ID, APP_KEY)
            ATSDK.start()
            Log.d(TAG, "ATSDK initialized: appId=$APP_ID")

            initAutoPreload(appCtx)
        }.onFailure { e ->
            Log.e(TAG, "ATSDK init failed: ${e.message}")
        }
    }

    /**
     * Registers auto-load listeners that also wake parked requests. A load success shows the ad to
     * a waiting activity, and a load failure ends the waiting request without showing anything.
     */
    private fun initAutoPreload(appCtx: Context) {
        // 激励广告自动加载（启动后预热）
        ATRewardVideoAutoAd.init(
            appCtx,
            arrayOf(REWARD_PLACEMENT_ID),
            object : ATRewardVideoAutoLoadListener {
                override fun onRewardVideoAutoLoaded(placementId: String?) {
                    Log.d(TAG, "RewardVideo auto-preloaded: $placementId")
                    // The listener may run off the main thread, so the check-and-show is posted to
                    // the main handler where the pending fields are mutated.
                    mainHandler.post {
                        val activity = pendingRewardActivity
                        // Shows only when a request is parked, its activity is still alive,
                        // nothing is playing and the ad is ready. Clearing the parked activity and
                        // cancelling the 4000 ms wait first stops that timeout from ending the
                        // request after playback starts.
                        if (activity != null && !activity.isFinishing && !rewardShowing && isRewardReady()) {
                            pendingRewardActivity = null
                            cancelRewardTimeout()
                            actuallyShowReward(activity)
                        }
                    }
                }

                override fun onRewardVideoAutoLoadFail(placementId: String?, adError: AdError?) {
                    Log.w(TAG, "RewardVideo auto-preload fail: ${adError?.fullErrorInfo}")
                    // A failed preload ends a parked request at once rather than waiting out the
                    // timeout, reporting earned=false and aborted=false. The rewardShowing check
                    // leaves an ad already on screen alone.
                    if (pendingRewardActivity != null && !rewardShowing) {
                        finishPendingReward()
                    }
                }
            }
        )

        // 插屏广告自动加载
        ATInterstitialAutoAd.init(
            appCtx,
            arrayOf(INTERSTITIAL_PLACEMENT_ID),
            object : ATInterstitialAutoLoadListener {
                override fun onInterstitialAutoLoaded(placementId: String?) {
                    Log.d(TAG, "Interstitial auto-preloaded: $placementId")
                    mainHandler.post {
                        val activity = pendingInterstitialActivity
                        // Same conditions as the reward path, with the 3500 ms interstitial wait
                        // cancelled before showing.
                        if (activity != null && !activity.isFinishing && !interstitialShowing && isInterstitialReady()) {
                            pendingInterstitialActivity = null
                            cancelInterstitialTimeout()
                            actuallyShowInterstitial(activity)
                        }
                    }
                }

                override fun onInterstitialAutoLoadFail(placementId: String?, adError: AdError?) {
                    Log.w(TAG, "Interstitial auto-preload fail: ${adError?.fullErrorInfo}")
                    // Ends a parked interstitial request early so its onDone runs without an ad.
                    if (pendingInterstitialActivity != null && !interstitialShowing) {
                        finishPendingInterstitial()
                    }
                }
            }
        )
    }

    // ---- Reward video ----

    @Volatile
    private var rewardShowing = false

    /**
     * True from actuallyShowInterstitial until finishPendingInterstitial. It blocks auto-load
     * shows during playback and arms the resume failsafe.
     */
    @Volatile
    private var interstitialShowing = false

    /**
     * Result callback taking (earned, aborted). It is cleared before it is invoked, so a second
     * finish for the same request does nothing.
     */
    private var pendingRewardDone: ((Boolean, Boolean) -> Unit)? = null
    /**
     * Invoked once just before the ad is handed to the SDK, then cleared.
     */
    private var pendingRewardShowing: (() -> Unit)? = null
    private var pendingRewardTimeout: Runnable? = null
    /**
     * A non-null value means a request is parked, waiting for the preload listener or the wait
     * timeout.
     */
    private var pendingRewardActivity: Activity? = null
    private var rewardResumeFailsafe: Runnable? = null

    /**
     * Interstitial counterparts of the reward fields above, without result flags.
     */
    private var pendingInterstitialDone: (() -> Unit)? = null
    private var pendingInterstitialShowing: (() -> Unit)? = null
    private var pendingInterstitialTimeout: Runnable? = null
    private var pendingInterstitialActivity: Activity? = null
    private var interstitialResumeFailsafe: Runnable? = null

    /**
     * Set only by onReward, then read and reset in finishPendingReward.
     */
    @Volatile
    private var currentRewardEarned = false

    /**
     * Set on close when no reward was earned. It separates a user-closed ad (false, true) from
     * load, play or timeout endings (false, false).
     */
    @Volatile
    private var currentRewardAborted = false

    /**
     * Timeouts, failsafes and user callbacks all go through this main-looper handler, so state
     * changes and callbacks run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Meant to be called when the host activity resumes. If an ad is still marked as showing, it
     * schedules a 700 ms check that ends the request when no close callback has done so; calling
     * it again replaces the earlier check. On that path aborted stays false, because only onClosed
     * sets it.
     */
    fun onHostActivityResumed() {
        if (rewardShowing && pendingRewardDone != null) {
            rewardResumeFailsafe?.let { mainHandler.removeCallbacks(it) }
            rewardResumeFailsafe = Runnable {
                if (!rewardShowing || pendingRewardDone == null) return@Runnable
                Log.w(TAG, "RewardVideo resume failsafe triggered (missed onClosed callback)")
                finishPendingReward()
            }
            mainHandler.postDelayed(rewardResumeFailsafe!!, 700)
        }

        if (interstitialShowing && pendingInterstitialDone != null) {
            interstitialResumeFailsafe?.let { mainHandler.removeCallbacks(it) }
            interstitialResumeFailsafe = Runnable {
                if (!interstitialShowing || pendingInterstitialDone == null) return@Runnable
                Log.w(TAG, "Interstitial resume failsafe triggered (missed onClose callback)")
                finishPendingInterstitial()
            }
            mainHandler.postDelayed(interstitialResumeFailsafe!!, 700)
        }
    }

    private fun cancelInterstitialTimeout() {
        pendingInterstitialTimeout?.let { mainHandler.removeCallbacks(it) }
        pendingInterstitialTimeout = null
    }

    private fun cancelInterstitialResumeFailsafe() {
        interstitialResumeFailsafe?.let { mainHandler.removeCallbacks(it) }
        interstitialResumeFailsafe = null
    }

    /**
     * Posting lets SDK threads call this safely. Because the callback is read and nulled first, a
     * close that follows a video error invokes onDone only once.
     */
    private fun finishPendingInterstitial() {
        mainHandler.post {
            cancelInterstitialTimeout()
            cancelInterstitialResumeFailsafe()
            interstitialShowing = false
            pendingInterstitialActivity = null
            pendingInterstitialShowing = null
            val done = pendingInterstitialDone
            pendingInterstitialDone = null
            done?.invoke()
        }
    }

    private fun cancelRewardTimeout() {
        pendingRewardTimeout?.let { mainHandler.removeCallbacks(it) }
        pendingRewardTimeout = null
    }

    private fun cancelRewardResumeFailsafe() {
        rewardResumeFailsafe?.let { mainHandler.removeCallbacks(it) }
        rewardResumeFailsafe = null
    }

    /**
     * Snapshots the flags before resetting them. For example, onReward then onClosed gives (true,
     * false); closing without onReward gives (false, true); a play failure or timeout gives
     * (false, false).
     */
    private fun finishPendingReward() {
        mainHandler.post {
            cancelRewardTimeout()
            cancelRewardResumeFailsafe()
            val earned = currentRewardEarned
            val aborted = currentRewardAborted
            currentRewardEarned = false
            currentRewardAborted = false
            rewardShowing = false
            pendingRewardActivity = null
            pendingRewardShowing = null
            val done = pendingRewardDone
            pendingRewardDone = null
            done?.invoke(earned, aborted)
        }
    }

    /**
     * A finishing activity ends the request immediately instead of handing it to the SDK.
     */
    private fun actuallyShowReward(activity: Activity) {
        if (activity.isFinishing) {
            finishPendingReward()
            return
        }

        currentRewardEarned = false
        currentRewardAborted = false
        rewardShowing = true
        pendingRewardShowing?.invoke()
        pendingRewardShowing = null

        // If neither play start, play failure nor close arrives within 6000 ms, the request ends
        // as not rewarded. The runnable rechecks state when it fires.
        val startGuardRunnable = Runnable {
            if (rewardShowing && pendingRewardDone != null) {
                Log.w(TAG, "RewardVideo start guard timeout, treated as not rewarded")
                finishPendingReward()
            }
        }
        mainHandler.postDelayed(startGuardRunnable, 6000)

        runCatching {
            ATRewardVideoAutoAd.show(
                activity,
                REWARD_PLACEMENT_ID,
                object : ATRewardVideoAutoEventListener() {
                    override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo?) {
                        // Once playback begins the guard is removed, and the request ends only on
                        // close, play failure or the resume failsafe.
                        mainHandler.removeCallbacks(startGuardRunnable)
                        Log.d(TAG, "RewardVideo play start (${atAdInfo?.networkFirmId})")
                    }

                    override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo?) {
                        Log.d(TAG, "RewardVideo play end")
                    }

                    override fun onRewardedVideoAdPlayFailed(adError: AdError?, atAdInfo: ATAdInfo?) {
                        mainHandler.removeCallbacks(startGuardRunnable)
                        Log.w(TAG, "RewardVideo play fail: ${adError?.fullErrorInfo}")
                        finishPendingReward()
                    }

                    override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo?) {
                        mainHandler.removeCallbacks(startGuardRunnable)
                        Log.d(TAG, "RewardVideo closed")
                        // Aborted means closed without a prior onReward, which relies on onReward
                        // arriving before onClosed.
                        currentRewardAborted = !currentRewardEarned
                        finishPendingReward()
                    }

                    // Only records the flag; the result is delivered on close, so the caller hears
                    // once.
                    override fun onReward(atAdInfo: ATAdInfo?) {
                        currentRewardEarned = true
                        Log.d(TAG, "RewardVideo rewarded (earned=true)")
                    }

                    override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo?) { }
                }
            )
        }.onFailure { e ->
            mainHandler.removeCallbacks(startGuardRunnable)
            // A synchronous exception from show also removes the guard, so it cannot fire later.
            Log.e(TAG, "RewardVideo show exception: ${e.message}")
            finishPendingReward()
        }
    }

    /**
     * Same flow as the reward path but with no start guard and no result flags. Close, video error
     * or a show exception ends the request.
     */
    private fun actuallyShowInterstitial(activity: Activity) {
        if (activity.isFinishing) {
            finishPendingInterstitial()
            return
        }

        interstitialShowing = true
        pendingInterstitialShowing?.invoke()
        pendingInterstitialShowing = null

        runCatching {
            ATInterstitialAutoAd.show(
                activity,
                INTERSTITIAL_PLACEMENT_ID,
                object : ATInterstitialAutoEventListener() {
                    override fun onInterstitialAdShow(atAdInfo: ATAdInfo?) {
                        Log.d(TAG, "Interstitial show (${atAdInfo?.networkFirmId})")
                    }

                    override fun onInterstitialAdClicked(atAdInfo: ATAdInfo?) { }

                    override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo?) { }

                    override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo?) { }

                    override fun onInterstitialAdClose(atAdInfo: ATAdInfo?) {
                        Log.d(TAG, "Interstitial close")
                        finishPendingInterstitial()
                    }

                    override fun onInterstitialAdVideoError(adError: AdError?) {
                        Log.w(TAG, "Interstitial video error: ${adError?.fullErrorInfo}")
                        finishPendingInterstitial()
                    }
                }
            )
        }.onFailure { e ->
            Log.e(TAG, "Interstitial show exception: ${e.message}")
            finishPendingInterstitial()
        }
    }

    // ---- Splash ----

    fun showSplash(activity: Activity, container: ViewGroup, onDone: () -> Unit) {
        // The flag guarantees onDone runs at most once across the failsafe, the listener paths and
        // a construction failure.
        val completed = AtomicBoolean(false)
        val failsafe = Runnable {
            Log.w(TAG, "Splash failsafe timeout")
            showSplashComplete(completed, onDone)
        }
        // An overall 5500 ms cap on loading, longer than the 5000 ms tolerance given to the SDK,
        // so the SDK's own timeout normally reports first.
        mainHandler.postDelayed(failsafe, 5500)

        runCatching {
            // Set right after construction so the listener can reach the ad
            var splashAdRef: ATSplashAd? = null
            val splashAd = ATSplashAd(
                activity,
                SPLASH_PLACEMENT_ID,
                object : ATSplashAdListener {
                    override fun onAdLoaded(isTimeout: Boolean) {
                        val ad = splashAdRef
                        Log.d(TAG, "Splash loaded isTimeout=$isTimeout ready=${ad?.isAdReady}")
                        // A timed-out load, a finishing activity or an ad that is not ready
                        // completes the splash at once.
                        if (!isTimeout && !activity.isFinishing && ad != null && ad.isAdReady) {
                            mainHandler.removeCallbacks(failsafe)
                            // After a good load the failsafe is re-armed for 15000 ms to cover
                            // display, since dismissal could otherwise never arrive.
                            mainHandler.postDelayed(failsafe, 15000)
                            mainHandler.post {
                                ad.show(activity, container)
                            }
                            return
                        }
                        mainHandler.removeCallbacks(failsafe)
                        showSplashComplete(completed, onDone)
                    }

                    override fun onAdLoadTimeout() {
                        Log.w(TAG, "Splash load timeout")
                        mainHandler.removeCallbacks(failsafe)
                        showSplashComplete(completed, onDone)
                    }

                    override fun onNoAdError(adError: AdError?) {
                        Log.w(TAG, "Splash no ad: ${adError?.fullErrorInfo}")
                        mainHandler.removeCallbacks(failsafe)
                        showSplashComplete(completed, onDone)
                    }

                    override fun onAdShow(atAdInfo: ATAdInfo?) {
                        Log.d(TAG, "Splash show")
                    }

                    override fun onAdClick(atAdInfo: ATAdInfo?) { }

                    override fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?) {
                        Log.d(TAG, "Splash dismiss")
                        mainHandler.removeCallbacks(failsafe)
                        showSplashComplete(completed, onDone)
                    }
                },
                5000  // tolerance timeout
            )
            // Assigned after construction. If onAdLoaded arrived before this line, the ad is seen
            // as null and the splash completes without showing.
            splashAdRef = splashAd

            val metrics = activity.resources.displayMetrics
            // Passes the activity's screen size in pixels as local extras before loading.
            splashAd.setLocalExtra(mapOf(
                "key_width" to metrics.widthPixels,
                "key_height" to metrics.heightPixels
            ))

            splashAd.loadAd()
        }.onFailure {
            mainHandler.removeCallbacks(failsafe)
            showSplashComplete(completed, onDone)
        }
    }

    private fun showSplashComplete(completed: AtomicBoolean, onDone: () -> Unit) {
        // Only the first caller proceeds. onDone is posted, so it always runs on the main thread
        // even when triggered from an SDK callback.
        if (completed.compareAndSet(false, true)) {
            mainHandler.post { onDone() }
        }
    }

    // ---- Interstitial ----

    fun showInterstitial(
        activity: Activity?,
        onShowing: () -> Unit = {},
        onDone: () -> Unit = {}
    ) {
        // A null or finishing activity gets onDone synchronously. Otherwise onDone arrives later
        // through finishPendingInterstitial.
        if (activity == null || activity.isFinishing) {
            onDone()
            return
        }

        // Starts the SDK lazily; after the first call this does nothing.
        init(activity)

        mainHandler.post {
            // Clears the previous request's timeout and failsafe first, so they cannot end this
            // new one.
            cancelInterstitialTimeout()
            cancelInterstitialResumeFailsafe()
            pendingInterstitialDone = onDone
            pendingInterstitialShowing = onShowing

            // A ready ad shows now. Otherwise the request waits up to 3500 ms, the preload
            // listener may show it sooner, and the timeout ends it with onDone and no ad.
            if (isInterstitialReady()) {
                actuallyShowInterstitial(activity)
            } else {
                pendingInterstitialActivity = activity
                pendingInterstitialTimeout = Runnable {
                    Log.w(TAG, "Interstitial preload wait timeout, continuing")
                    finishPendingInterstitial()
                }
                mainHandler.postDelayed(pendingInterstitialTimeout!!, 3500)
            }
        }
    }

    /**
     * Reports (rewarded, aborted). For example, a null activity yields (false, false)
     * synchronously without starting the SDK.
     */
    fun showRewardForUnlock(
        activity: Activity?,
        onShowing: () -> Unit = {},
        onResult: (Boolean, Boolean) -> Unit
    ) {
        if (activity == null || activity.isFinishing) {
            onResult(false, false)
            return
        }

        init(activity)

        mainHandler.post {
            // Resets any previous request's timers and result flags before storing the new
            // callbacks.
            cancelRewardTimeout()
            cancelRewardResumeFailsafe()
            currentRewardEarned = false
            currentRewardAborted = false
            pendingRewardDone = onResult
            pendingRewardShowing = onShowing

            if (isRewardReady()) {
                actuallyShowReward(activity)
            } else {
                pendingRewardActivity = activity
                pendingRewardTimeout = Runnable {
                    Log.w(TAG, "RewardVideo preload wait timeout, rewarded=false")
                    finishPendingReward()
                }
                // A 4000 ms wait for preload, after which the result is (false, false).
                mainHandler.postDelayed(pendingRewardTimeout!!, 4000)
            }
        }
    }

    // ---- Ad chain runner ----

    fun runAdChain(
        activity: Activity?,
        rewardCount: Int,
        appendInterstitial: Boolean = false,
        retryOnRewardFail: Boolean = false,
        maxRewardRetries: Int = 2,
        onStepProgress: (Int, Int) -> Unit = { _, _ -> },
        onStatus: (String?) -> Unit = {},
        onFailure: (() -> Unit)? = null,
        onAbort: (() -> Unit)? = null,
        onComplete: () -> Unit = {}
    ) {
        // Without a usable activity the chain reports failure and never calls onComplete.
        if (activity == null || activity.isFinishing) {
            onStatus(null)
            onFailure?.invoke()
            return
        }

        if (rewardCount > 0) {
            // A recursive step with a 1-based index. With rewardCount=2: step 1 reports (0,1), and
            // success reports (1,2); step 2 reports (1,2), and success reports (2,2). Index 3 then
            // exceeds the count and ends the chain.
            fun nextReward(currentIndex: Int, retryCount: Int = 0) {
                // Past the last reward, the chain appends the interstitial or completes. A missing
                // or failed interstitial still reaches onComplete through onDone.
                if (currentIndex > rewardCount) {
                    if (appendInterstitial) {
                        if (!isInterstitialReady()) {
                            onStatus("正在加载插屏广告…")
                        }
                        showInterstitial(
                            activity,
                            onShowing = { onStatus(null) },
                            onDone = {
                                onStatus(null)
                                onComplete()
                            }
                        )
                    } else {
                        onStatus(null)
                        onComplete()
                    }
                    return
                }

                onStepProgress(currentIndex - 1, currentIndex)
                // The loading status is shown only when the chain actually has to wait for a
                // preload.
                if (!isRewardReady()) {
                    onStatus("正在加载激励视频 ($currentIndex/$rewardCount)…")
                }

                showRewardForUnlock(
                    activity,
                    onShowing = { onStatus(null) },
                    onResult = { rewarded, aborted ->
                    onStatus(null)
                    if (!rewarded) {
                        // A user close goes to onAbort only when one is supplied. Without it, an
                        // abort is handled like a failure and may be retried.
                        if (aborted && onAbort != null) {
                            onAbort.invoke()
                        } else if (retryOnRewardFail && retryCount < maxRewardRetries) {
                            // A retry waits 1500 ms and repeats the same index. With
                            // maxRewardRetries=2, each step gets up to three attempts.
                            onStatus("广告加载失败，正在重试…")
                            mainHandler.postDelayed(
                                { nextReward(currentIndex, retryCount + 1) },
                                1500
                            )
                        } else {
                            onFailure?.invoke()
                        }
                        return@showRewardForUnlock
                    }

                    onStepProgress(currentIndex, (currentIndex + 1).coerceAtMost(rewardCount))
                    if (currentIndex >= rewardCount && appendInterstitial) {
                        // The last reward moves straight to the interstitial; between rewards, the
                        // next step follows after a 220 ms gap.
                        nextReward(currentIndex + 1)
                    } else {
                        mainHandler.postDelayed(
                            { nextReward(currentIndex + 1) },
                            220
                        )
                    }
                })
            }

            nextReward(1)
            return
        }

        // A rewardCount of zero or less skips every reward step and goes directly to the optional
        // interstitial.
        if (appendInterstitial) {
            if (!isInterstitialReady()) {
                onStatus("正在加载插屏广告…")
            }
            showInterstitial(
                activity,
                onShowing = { onStatus(null) },
                onDone = {
                    onStatus(null)
                    onComplete()
                }
            )
        } else {
            onStatus(null)
            onComplete()
        }
    }
}
