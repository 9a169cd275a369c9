/*
 * Immutable record of one member asset; userAssetId may be null, while unlock and useDress are
 * plain Ints.
 */
package com.valdelix.app.network

data class ApiMemberAsset(
    val assetId: String,
    val assetName: String,
    val equityType: Int,
    val img: String,
    val userAssetId: String?,
    val unlock: Int,
    val useDress: Int
)
