package com.valdelix.app

import android.app.Activity
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Callable object that hands (dmzj, title) to openComic, with the same behaviour as
 * OpenComicRef.
 */
private class OpenComicRef3(
    private val backStack: SnapshotStateList<AppRoute>,
    private val activity: Activity
) : (String, String) -> Unit {
    override fun invoke(dmzj: String, title: String) {
        backStack.openComic(activity, dmzj, title)
    }
}
