/*
 * Describes one payment entrance by code, name, platform and scene, plus a selected Boolean.
 */
package com.valdelix.app.network

data class ApiPaymentMethod(
    val entranceCode: String,
    val entranceName: String,
    val payPlatform: String,
    val payScene: String,
    val selected: Boolean
)
