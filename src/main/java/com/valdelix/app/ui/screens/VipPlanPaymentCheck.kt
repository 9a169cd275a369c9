package com.valdelix.app.ui.screens

import androidx.compose.runtime.MutableState

import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.McyApiService

internal suspend fun vipPlanPaymentCheck(onShowToast: (String) -> Unit, onRefreshUser: () -> Unit, lastOrderId: MutableState<String>) {
                    // A blank id, before any order, is asked like any other and reported as unpaid.
                    val orderId = lastOrderId.value
                    // Anything other than a confirmed successful payment is reported as "not yet completed"
                    when (val result = McyApiService.queryPaymentResult(orderId)) {
                        is ApiResult.Success -> {
                            if (result.data) {
                                onShowToast("支付成功！会员权益已生效")
                                // Only a confirmed payment refreshes the user.
                                onRefreshUser()
                            } else {
                                onShowToast("暂未检测到支付完成，请稍后再试")
                            }
                        }
                        else -> onShowToast("暂未检测到支付完成，请稍后再试")
                    }
}
