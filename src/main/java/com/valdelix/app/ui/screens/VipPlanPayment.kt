/*
 * Starts a VIP purchase. It sets the paying flag and requests a payment order for the chosen
 * package, entrance and scene. It then records the new order id for a later refresh and opens the
 * returned payment link in an external app when it looks like a web or app link. Every other
 * outcome becomes a toast.
 */
package com.valdelix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.MutableState

import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.ApiVipPackage
import com.valdelix.app.network.McyApiService

suspend fun startVipPayment(selectedPkg: ApiVipPackage?, isPrivateZone: Boolean, onShowToast: (String) -> Unit, paying: MutableState<Boolean>, selectedEntrance: MutableState<String>, lastOrderId: MutableState<String>, context: Context) {
    paying.value = true
    // A blank entrance selection falls back to "wechat_h5".
    val ent = selectedEntrance.value.ifBlank { "wechat_h5" }
    // Callers must pass a selected package; a null one throws here.
    val pkg = selectedPkg!!
    val scene = if (isPrivateZone) "private_zone" else "会员页"
    val r = McyApiService.initiationOfPaymentsV3(ent, pkg.id, scene)
    when (r) {
        is ApiResult.Success -> {
            // The id is stored before any app is launched, so the refresh banner can query it even
            // if the launch fails.
            lastOrderId.value = r.data.orderId
            val url = r.data.payData
            if (url.startsWith("http") || url.startsWith("alipay") || url.startsWith("weixin")) {
                runCatching {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }.onFailure {
                    onShowToast("下单成功（${r.data.orderId}），未找到对应支付应用")
                }
            } else {
                onShowToast("已创建订单：${r.data.orderId}")
            }
        }
        is ApiResult.Error -> onShowToast(r.message)
        is ApiResult.VipRequired -> onShowToast(r.message)
    }
    // Cleared once the request and link handling finish.
    paying.value = false
}
