/*
 * Immutable record of one order, with the paid price as a Double and Int orderStatus and
 * refundStatus fields.
 */
package com.valdelix.app.network

data class ApiOrderItem(
    val orderId: String,
    val goodsTitle: String,
    val payPrice: Double,
    val payTime: String,
    val orderStatus: Int,
    val refundStatus: Int
)
