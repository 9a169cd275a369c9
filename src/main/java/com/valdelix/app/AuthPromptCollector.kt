package com.valdelix.app

import androidx.compose.runtime.MutableState
import com.valdelix.app.network.McyApiConfig
import kotlinx.coroutines.flow.FlowCollector

internal class AuthPromptCollector(
    private val authPromptMsg: MutableState<String?>,
    private val tokenInput: MutableState<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Only the first prompt is shown; later ones are ignored while it is open
        if (authPromptMsg.value == null) {
            // The token field is filled with the current satoken before the message is set, so the
            // prompt opens already holding it.
            tokenInput.value = McyApiConfig.satoken
            authPromptMsg.value = value
        }
    }
}
