/*
 * Runs a two-step sequence from a coroutine: goBack on the captured back stack and tab state, then
 * runVipQueueFlow with the activity and the three message states.
 */
package com.valdelix.app

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

private class VipQueueRunner(
    private val backStack: SnapshotStateList<AppRoute>,
    private val selectedTab: MutableIntState,
    private val activity: Activity,
    private val adStatusText: MutableState<String?>,
    private val bannerResultLeaveLabel: MutableState<String?>,
    private val bannerResultMsg: MutableState<String?>
) {
    suspend fun run() {
        backStack.goBack(selectedTab)
        // Called only after goBack returns, and run() suspends until this flow call finishes.
        runVipQueueFlow(
            activity,
            adStatusText,
            bannerResultLeaveLabel,
            bannerResultMsg
        )
    }
}
