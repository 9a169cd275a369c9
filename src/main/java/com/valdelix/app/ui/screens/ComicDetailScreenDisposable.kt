package com.valdelix.app.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ComicDetailScreenDisposable(
    private val scope: CoroutineScope,
    private val recordId: MutableState<String>
) : DisposableEffectResult {
    override fun dispose() {
        // Reads the id when the effect is disposed, so the latest value counts; a blank id means
        // there is no record to reset.
        val id = recordId.value
        if (id.isNotBlank()) {
            // Started at once: the screen's scope is cancelled right after this, as the screen
            // leaves, and the request must already be on its way.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                readingRecordEnd(recordId)
            }
        }
    }
}
