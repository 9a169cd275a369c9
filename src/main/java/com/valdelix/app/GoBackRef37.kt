package com.valdelix.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 返回
 */
private fun goBack(
    backStack: SnapshotStateList<AppRoute>,
    selectedTabState: MutableIntState
) {
    // Pops only while another route remains, so the root is never removed.
    if (backStack.size > 1) {
        backStack.removeAt(backStack.lastIndex)
    } else {
        // At the root, back goes to the home tab, or index 0.
        selectedTabState.intValue = kTabIndices["home"] ?: 0
    }
}
