/*
 * Immutable pick entry with title, status and cover asset; isNew defaults to false.
 */
package com.valdelix.app.data

data class PickItem(
    val title: String,
    val status: String,
    val coverAsset: String,
    val isNew: Boolean = false
)
