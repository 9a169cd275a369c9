/*
 * Shows a toast by writing the message into shared state.
 */
package com.valdelix.app

import androidx.compose.runtime.MutableState

/**
 * 显示 Toast
 */
internal fun showToast(toastMsgState: MutableState<String?>, message: String) {
    // Replaces any earlier value.
    toastMsgState.value = message
}
