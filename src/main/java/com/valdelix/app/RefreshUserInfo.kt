/*
 * Fetches the user's info on the given scope and writes it into the state; the call returns at
 * once, and the state changes later, only if the request succeeds.
 */
package com.valdelix.app

import androidx.compose.runtime.MutableState
import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.ApiUserInfo
import com.valdelix.app.network.McyApiConfig
import com.valdelix.app.network.McyApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun refreshUserInfo(
    scope: CoroutineScope,
    userInfoState: MutableState<ApiUserInfo?>
) {
    // Without a token there is no user to fetch.
    if (McyApiConfig.satoken.isBlank()) return
    scope.launch {
        val res = McyApiService.findUserInfoOaid()
        // Any other result leaves the previous value in place.
        if (res is ApiResult.Success) userInfoState.value = res.data
    }
}
