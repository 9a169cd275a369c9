/*
 * Asks the server for a newer version and toasts it; an error, or success with null data, both
 * give the up-to-date message.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.McyApiService

internal suspend fun showVersionUpdateStatus(onShowToast: (String) -> Unit) {
    val r = McyApiService.checkVersionUpdate()
    when {
        r is ApiResult.Success && r.data != null -> onShowToast("发现新版本：${r.data}")
        else -> onShowToast("当前已是最新版本")
    }
}
