/*
 * Fetches the recharge ticker messages from McyApiService, returning the call's ApiResult as is.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiRechargeTicker
import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.McyApiService

suspend fun loadRechargeMessages(): ApiResult<List<ApiRechargeTicker>> {
    return McyApiService.getRechargeMessageList()
}
