/*
 * Fetches payment methods through McyApiService's V3 call, passing its ApiResult back unchanged.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiPaymentMethod
import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.McyApiService

suspend fun loadPaymentMethods(): ApiResult<List<ApiPaymentMethod>> {
    return McyApiService.getPaymentMethodV3()
}
