/*
 * Immutable ranked entry; rank is an Int, while hot is kept as a String.
 */
package com.valdelix.app.data

data class RankItem(
    val rank: Int,
    val title: String,
    val tags: String,
    val desc: String,
    val coverAsset: String,
    val hot: String
)
