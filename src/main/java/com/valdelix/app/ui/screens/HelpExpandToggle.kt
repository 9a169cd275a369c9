/*
 * Flips the shared Boolean, so every reader of expanded sees the change.
 */
package com.valdelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal fun helpExpandToggle(
    expanded: MutableState<Boolean>,
) {
    expanded.value = !expanded.value
}
