package com.valdelix.app

import android.app.Activity
import com.valdelix.app.ad.TakuAdManager

/**
 * 展示插屏广告
 */
internal fun showInterstitialThen(activity: Activity, callback: () -> Unit) {
    // Callback passes through unchanged; TakuAdManager decides when it runs.
    TakuAdManager.showInterstitial(activity, onDone = callback)
}
