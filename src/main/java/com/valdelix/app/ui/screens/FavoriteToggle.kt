/*
 * Flips a comic's favourite status on the server. isFavorited changes and a toast shows only when
 * the call returns Success. Any other result leaves the state unchanged, with no message.
 */
package com.valdelix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.McyApiService

suspend fun toggleFavorite(
    comicId: String,
    isFavorited: MutableState<Boolean>,
    onShowToast: (String) -> Unit,
) {
    if (!isFavorited.value) {
        // 收藏
        val addResult = McyApiService.addComicCollect(comicId)
        if (addResult is ApiResult.Success) {
            isFavorited.value = true
            onShowToast("已加入我的收藏")
        }
    } else {
        // 取消收藏
        val deleteResult = McyApiService.deleteComicCollect(listOf(comicId))
        if (deleteResult is ApiResult.Success) {
            isFavorited.value = false
            onShowToast("已取消收藏")
        }
    }
}
