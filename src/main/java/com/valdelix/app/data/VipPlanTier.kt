/*
 * Holds one plan's id, display labels and prices, all kept as plain strings.
 */
package com.valdelix.app.data

data class VipPlanTier(
    val id: String,
    val name: String,
    val price: String,
    val originalPrice: String,
    val tag: String,
    val desc: String,
)
