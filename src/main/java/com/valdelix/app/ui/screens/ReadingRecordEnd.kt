/*
 * Ends the reading record identified by the state's current value.
 */
package com.valdelix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.valdelix.app.network.McyApiService

suspend fun readingRecordEnd(recordId: MutableState<String>) {
    McyApiService.readingRecordEnd(recordId.value)
}
