/*
 * Wraps the top-level openFavoritesWithAd call in a no-argument function object, capturing the
 * activity, the three message states and the back stack so the call can be passed around as an
 * ordinary callback.
 */
package com.valdelix.app

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class OpenFavoritesWithAdAction(
    private val activity: Activity,
    private val adStatusText: MutableState<String?>,
    private val bannerResultLeaveLabel: MutableState<String?>,
    private val bannerResultMsg: MutableState<String?>,
    private val backStack: SnapshotStateList<AppRoute>
) : () -> Unit {
    override fun invoke() {
        openFavoritesWithAd(
            activity,
            adStatusText,
            bannerResultLeaveLabel,
            bannerResultMsg,
            backStack
        )
    }
}
