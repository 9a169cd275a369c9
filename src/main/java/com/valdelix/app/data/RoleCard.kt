/*
 * Immutable value holder pairing a role's display text with an image asset string.
 */
package com.valdelix.app.data

data class RoleCard(
    val name: String,
    val personality: String,
    val quote: String,
    val imageAsset: String,
)
