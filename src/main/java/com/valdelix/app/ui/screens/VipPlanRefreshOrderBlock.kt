package com.valdelix.app.ui.screens

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

/** 点击「已完成支付」后刷新订单结果 */
class VipPlanRefreshOrderBlock(private val onShowToast: (String) -> Unit, private val onRefreshUser: () -> Unit, private val lastOrderId: MutableState<String>) : suspend (CoroutineScope) -> Unit {
    /**
     * Queries the last order; only a confirmed payment refreshes the user.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        vipPlanPaymentCheck(onShowToast, onRefreshUser, lastOrderId)
    }
}
