package com.valdelix.app

import android.app.Activity
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 打开详情页
 */
private fun openComicWithAd(
    backStack: SnapshotStateList<AppRoute>,
    activity: Activity,
    sign: String,
    from: String
) {
    // The detail page opens only when AdManager invokes this callback.
    AdManager.showInterstitialThen(activity) { navigateTo(backStack, "comicDetail", sign, from) }
}
