/*
 * Starts the startup reward gate one second after being invoked. Every captured state holder and
 * the coroutine scope are passed unchanged to runStartupRewardGate.
 */
package com.valdelix.app

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Each parameter is a reference to a state holder or scope, so the gate works on the same holders
 * the caller's UI observes.
 */
internal class StartupUnlockDelayTask(
    private val activity: Activity,
    private val startupAdFailed: MutableState<Boolean>,
    private val startupUnlockedSuccess: MutableState<Boolean>,
    private val startupCompletedCount: MutableIntState,
    private val startupCurrentStep: MutableIntState,
    private val adStatusText: MutableState<String?>,
    private val scope: CoroutineScope,
    private val toastMsg: MutableState<String?>,
    private val showStartupUnlockPage: MutableState<Boolean>,
    private val showSplashOverlay: MutableState<Boolean>,
    private val reserveModalTitle: MutableState<String>,
    private val showNightBenefitModal: MutableState<Boolean>
) {
    /**
     * The one-second wait suspends only the calling coroutine. If that coroutine is cancelled
     * during the delay, runStartupRewardGate is never reached.
     */
    suspend operator fun invoke() {
        delay(1000L)
        runStartupRewardGate(
            activity,
            startupAdFailed,
            startupUnlockedSuccess,
            startupCompletedCount,
            startupCurrentStep,
            adStatusText,
            scope,
            toastMsg,
            showStartupUnlockPage,
            showSplashOverlay,
            reserveModalTitle,
            showNightBenefitModal
        )
    }
}
