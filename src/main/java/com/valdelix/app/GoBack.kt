package com.valdelix.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 返回
 */
internal fun SnapshotStateList<AppRoute>.goBack(
    selectedTabState: MutableIntState
) {
    // Pops only while another route remains, so the root is never removed. The tab follows the
    // new top route.
    if (size > 1) {
        removeAt(lastIndex)
        selectedTabState.intValue = when (last()) {
            is AppRoute.Home -> kTabIndices["home"] ?: 0
            AppRoute.Companion -> kTabIndices["companion"] ?: 1
            AppRoute.VipPerks -> kTabIndices["vipPerks"] ?: 2
            AppRoute.Mine -> kTabIndices["mine"] ?: 3
            else -> selectedTabState.intValue
        }
    } else {
        // At the root, back goes to the home tab, or index 0.
        selectedTabState.intValue = kTabIndices["home"] ?: 0
        if (last() !is AppRoute.Home) this[lastIndex] = AppRoute.Home()
    }
}
