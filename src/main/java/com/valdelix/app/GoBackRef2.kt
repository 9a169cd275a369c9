/*
 * Adapts a no-argument function value to goBack, passing the captured back stack and selected-tab
 * state, just like GoBackRef.
 */
package com.valdelix.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList

private class GoBackRef2(
    private val backStack: SnapshotStateList<AppRoute>,
    private val selectedTab: MutableIntState
) : () -> Unit {
    override fun invoke() {
        backStack.goBack(selectedTab)
    }
}
