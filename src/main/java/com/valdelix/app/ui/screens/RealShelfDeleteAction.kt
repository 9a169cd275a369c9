/*
 * Removes one shelf entry. On invoke it launches a coroutine that asks the server to delete
 * item.shelfId. Only an ApiResult.Success drops the item from the list and shows a toast, so any
 * other result changes nothing.
 */
package com.valdelix.app.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.ApiShelfItem
import com.valdelix.app.network.McyApiService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RealShelfDeleteAction(
    private val scope: CoroutineScope,
    private val item: ApiShelfItem,
    private val items: SnapshotStateList<ApiShelfItem>,
    private val onShowToast: (String) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            val result = McyApiService.delComicShelf(listOf(item.shelfId))
            if (result is ApiResult.Success) {
                // Removing the item from the SnapshotStateList makes composables that read the
                // list recompose.
                items.remove(item)
                onShowToast("已从书架移除")
            }
        }
    }
}
