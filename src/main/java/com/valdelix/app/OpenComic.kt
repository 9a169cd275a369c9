package com.valdelix.app

import android.app.Activity
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valdelix.app.ad.TakuAdManager

/**
 * 打开详情页（带插屏）
 */
internal fun SnapshotStateList<AppRoute>.openComic(
    activity: Activity,
    comicId: String,
    title: String
) {
    // The detail page opens only when the interstitial invokes this callback.
    TakuAdManager.showInterstitial(activity) { navigateTo(AppRoute.ComicDetail(comicId, title)) }
}
