/*
 * Immutable pairing of a name and avatar asset with a Float affinity value.
 */
package com.valdelix.app.data

data class RoleAvatar(
    val name: String,
    val avatarAsset: String,
    val affinity: Float
)
