/*
 * Adapts a no-argument function value to goBack on the captured back stack, passing the
 * selected-tab state along.
 */
package com.valdelix.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

private class GoBackRef(
    private val backStack: SnapshotStateList<AppRoute>,
    private val selectedTab: MutableIntState
) : () -> Unit {
    override fun invoke() {
        backStack.goBack(selectedTab)
    }
}
