/*
 * Closes the startup unlock flow after a pause. It waits 1.2 seconds, hides both the unlock page
 * and the splash overlay, and only then opens the night benefit modal with its title, if
 * TakuAdManager asks for it.
 */
package com.valdelix.app

import androidx.compose.runtime.MutableState
import com.valdelix.app.ad.TakuAdManager
import kotlinx.coroutines.delay

internal class StartupRewardGateDelay(
    private val showStartupUnlockPage: MutableState<Boolean>,
    private val showSplashOverlay: MutableState<Boolean>,
    private val reserveModalTitle: MutableState<String>,
    private val showNightBenefitModal: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        delay(1200L)
        showStartupUnlockPage.value = false
        showSplashOverlay.value = false
        if (TakuAdManager.needNightModal()) {
            reserveModalTitle.value = "预约夜间福利"
            showNightBenefitModal.value = true
        }
    }
}
