package com.valdelix.app.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class ComicDetailScreenDisposable(
    private val scope: CoroutineScope,
    private val recordId: MutableState<String>
) : DisposableEffectResult {
    override fun dispose() {
        // Reads the id when the effect is disposed, so the latest value counts; a blank id means
        // there is no record to end.
        val id = recordId.value
        if (id.isNotBlank()) {
            // NonCancellable: the screen's scope is cancelled right after this, as the screen
            // leaves, and the request must still go out.
            scope.launch(NonCancellable) {
                readingRecordEnd(recordId)
            }
        }
    }
}
