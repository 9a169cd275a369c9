package com.valdelix.app

import androidx.compose.runtime.MutableState
import com.valdelix.app.network.ApiUserInfo
import kotlinx.coroutines.CoroutineScope

private fun refreshUserInfo(
    scope: CoroutineScope,
    userInfoState: MutableState<ApiUserInfo?>
) {
}
