/*
 * Renders a confirm button that applies a typed satoken. The trimmed input is saved through
 * McyApiConfig, any auth prompt is cleared, a toast is shown, and the user info is refreshed in
 * the given scope.
 */
package com.valdelix.app

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.valdelix.app.network.ApiUserInfo
import com.valdelix.app.network.McyApiConfig
import kotlinx.coroutines.CoroutineScope

internal class TokenSubmitButton(
    private val scope: CoroutineScope,
    private val tokenInput: MutableState<String>,
    private val authPromptMsg: MutableState<String?>,
    private val toastMsg: MutableState<String?>,
    private val userInfo: MutableState<ApiUserInfo?>
) {
    @Composable
    operator fun invoke() {
        // Keyed on scope, the lambda survives recompositions but still reads tokenInput when
        // clicked, so the latest text is used.
        val onClick = remember(scope) {
            {
                val token = tokenInput.value.trim()
                // Blank or whitespace-only input does nothing at all, so an empty entry never
                // reaches setToken.
                if (token.isNotBlank()) {
                    McyApiConfig.setToken(token, true)
                    authPromptMsg.value = null
                    showToast(toastMsg, "satoken 已更新")
                    refreshUserInfo(scope, userInfo)
                }
            }
        }
        TextButton(
            onClick = onClick,
            content = { Text("确定") }
        )
    }
}
