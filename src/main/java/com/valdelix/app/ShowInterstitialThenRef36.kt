package com.valdelix.app

import android.app.Activity

/**
 * 展示插屏广告
 */
private fun showInterstitialThen(activity: Activity, callback: () -> Unit) {
    // Callback passes through unchanged; AdManager decides when it runs.
    AdManager.showInterstitialThen(activity, callback)
}
