/*
 * Adapts a one-string function value to showToast with the captured toast-message state.
 */
package com.valdelix.app

import androidx.compose.runtime.MutableState

private class ShowToastRef3(
    private val toastMsg: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(message: String) {
        showToast(toastMsg, message)
    }
}
