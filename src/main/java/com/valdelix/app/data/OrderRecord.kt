/*
 * Immutable order entry; price and time stay plain strings, and isRefunded defaults to false.
 */
package com.valdelix.app.data

data class OrderRecord(
    val id: String,
    val title: String,
    val price: String,
    val time: String,
    val status: String,
    val isRefunded: Boolean = false
)
