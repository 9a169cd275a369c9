/*
 * Carries an orderId together with payType, payWay and payData strings as one immutable value.
 */
package com.valdelix.app.network

data class ApiPaymentInitResp(
    val orderId: String,
    val payType: String,
    val payWay: String,
    val payData: String
)
