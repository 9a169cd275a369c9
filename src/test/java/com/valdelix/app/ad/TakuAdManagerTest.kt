/*
 * Drives TakuAdManager's ad chain, interstitial and unlock-reward calls under Robolectric, steered
 * by the static ATSDK switches noFill (no ad fills) and closeEarly (a reward video is closed
 * before its reward). Each callback appends a string to events, so every test asserts the exact
 * order of progress, status, failure, abort and completion. ATSDK posts its callbacks to the main
 * looper, so nothing is recorded until settle idles it. tearDown clears both switches and idles
 * once more, so queued callbacks from one test cannot land in the next.
 */
package com.valdelix.app.ad

import android.app.Activity
import android.os.Looper
import com.anythink.core.api.ATSDK
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TakuAdManagerTest {
    private lateinit var activity: Activity
    /**
     * JUnit builds a fresh instance for each test, so this list starts empty in every test.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        TakuAdManager.init(activity)
        // Drains whatever init queued on the main looper before a test starts recording.
        settle()
    }

    @After
    fun tearDown() {
        ATSDK.noFill = false
        ATSDK.closeEarly = false
        settle()
    }

    /**
     * idleFor moves the Robolectric clock 30 seconds ahead and runs delayed posts as well as
     * immediate ones. That covers the interstitial wait, which is timed in the last interstitial
     * test at more than 3000 ms.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))

    /**
     * Status is recorded only when it is non-null. onAbort is passed only when withAbort is set,
     * so a test can watch the chain fall back to onFailure when no abort handler is given.
     */
    private fun chain(rewards: Int, interstitial: Boolean, retry: Boolean = false, withAbort: Boolean = false) =
        TakuAdManager.runAdChain(
            activity, rewards, interstitial, retry,
            onStepProgress = { done, current -> events += "progress $done/$current" },
            onStatus = { if (it != null) events += "status $it" },
            onFailure = { events += "failure" },
            onAbort = if (withAbort) ({ events += "abort" }) else null,
            onComplete = { events += "complete" },
        )

    @Test
    fun chainWatchesEveryRewardThenCompletes() {
        chain(2, interstitial = false)
        settle()
        // Pins the whole sequence, including the repeated 1/2, so any change in how often
        // onStepProgress fires breaks this test.
        assertEquals(listOf("progress 0/1", "progress 1/2", "progress 1/2", "progress 2/2", "complete"), events)
    }

    @Test
    fun chainRetriesAFailedRewardAndGoesOn() {
        ATSDK.noFill = true
        TakuAdManager.runAdChain(
            activity, 1, retryOnRewardFail = true,
            onStatus = { if (it == "广告加载失败，正在重试…") { events += "retry"; ATSDK.noFill = false } },
            onFailure = { events += "failure" },
            onComplete = { events += "complete" },
        )
        settle()
        assertEquals(listOf("retry", "complete"), events)
    }

    @Test
    fun chainFailsOnceRetriesRunOut() {
        ATSDK.noFill = true
        chain(1, interstitial = true, retry = true)
        settle()
        // noFill is never cleared here, so the retry status is expected exactly twice before the
        // chain gives up with failure.
        assertEquals(2, events.count { it == "status 广告加载失败，正在重试…" })
        assertEquals("failure", events.last())
        assertFalse("complete" in events)
    }

    @Test
    fun closingARewardEarlyAbortsOrFails() {
        ATSDK.closeEarly = true
        // With an onAbort handler, closing early stops after the first reward's progress and never
        // reaches the second reward.
        chain(2, interstitial = true, withAbort = true)
        settle()
        assertEquals(listOf("progress 0/1", "abort"), events)

        events.clear()
        // The same early close without an onAbort handler reports failure instead.
        chain(1, interstitial = false)
        settle()
        assertEquals(listOf("progress 0/1", "failure"), events)
    }

    @Test
    fun appendedInterstitialPlaysAfterTheLastReward() {
        TakuAdManager.runAdChain(
            activity, 1, appendInterstitial = true,
            onStepProgress = { done, current -> events += "progress $done/$current" },
            onStatus = { events += "status $it" },
            onComplete = { events += "complete" },
        )
        // onStatus here also records nulls, and the expected list holds four of them around the
        // reward and the interstitial.
        settle()
        // reward shown, reward result, then the interstitial shown and closed
        assertEquals(
            listOf("progress 0/1", "status null", "status null", "progress 1/1", "status null", "status null", "complete"),
            events,
        )
    }

    @Test
    fun interstitialShowsOrContinuesAfterItsWait() {
        TakuAdManager.showInterstitial(activity, onShowing = { events += "showing" }, onDone = { events += "done" })
        settle()
        assertEquals(listOf("showing", "done"), events)

        events.clear()
        ATSDK.noFill = true
        chain(0, interstitial = true)
        // After only 3000 ms, a zero-reward chain with noFill has reported just the loading
        // status. Completion arrives only after the full settle, so the chain keeps waiting past
        // that point and then continues without an interstitial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(listOf("status 正在加载插屏广告…"), events)
        settle()
        assertEquals(listOf("status 正在加载插屏广告…", "complete"), events)
    }

    @Test
    fun rewardForUnlockReportsRewardedOrAborted() {
        TakuAdManager.showRewardForUnlock(activity) { rewarded, aborted -> events += "$rewarded $aborted" }
        settle()
        ATSDK.closeEarly = true
        TakuAdManager.showRewardForUnlock(activity) { rewarded, aborted -> events += "$rewarded $aborted" }
        settle()
        // No settle follows this call, so with a null activity the callback must report
        // false/false straight away.
        TakuAdManager.showRewardForUnlock(null) { rewarded, aborted -> events += "$rewarded $aborted" }
        assertEquals(listOf("true false", "false true", "false false"), events)
    }
}
