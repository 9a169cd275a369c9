/*
 * Holds one layer and its label, two VIP Booleans, an expiry string and an entranceEnabled
 * Boolean.
 */
package com.valdelix.app.network

data class ApiPrivateZoneLayer(
    val layer: String,
    val layerLabel: String,
    val privateZoneVip: Boolean,
    val comicVip: Boolean,
    val privateZoneExpiry: String,
    val entranceEnabled: Boolean
)
