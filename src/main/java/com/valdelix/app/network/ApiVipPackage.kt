/*
 * Holds eight read-only fields; equality, hashing and copy() come from the data class.
 */
package com.valdelix.app.network

data class ApiVipPackage(
    val id: String,
    val title: String,
    val price: Double,
    val originalPrice: Double,
    val selected: Boolean,
    val vipDays: Int,
    val description: String,
    val moduleCode: String
)
