/*
 * Sends the trimmed nickname and the gender to the server and reports the result as a toast. Only
 * on success does it also refresh the user and navigate back.
 */
package com.valdelix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.McyApiService

/**
 * 保存个人资料：昵称 + 性别。
 */
internal suspend fun saveProfile(
    onShowToast: (String) -> Unit,
    onRefreshUser: () -> Unit,
    onBack: () -> Unit,
    saving: MutableState<Boolean>,
    editName: MutableState<String>,
    editGender: MutableState<String>,
) {
    // saving stays true across the suspend call, so callers can show progress meanwhile.
    saving.value = true
    val rawName = editName.value.trim()
    // A name that is empty or only whitespace becomes a fixed default nickname.
    val name = rawName.ifBlank { "漫友" }
    val gender = editGender.value
    when (val r = McyApiService.updateUserInfo(name, gender)) {
        is ApiResult.Success -> {
            onShowToast("个人资料已同步到服务端")
            onRefreshUser()
            onBack()
        }
        is ApiResult.Error -> onShowToast(r.message)
        is ApiResult.VipRequired -> onShowToast(r.message)
    }
    saving.value = false
}
