/*
 * Holds one chat message; time defaults to empty when omitted.
 */
package com.valdelix.app.network

data class ApiChatMessage(
    val isUser: Boolean,
    val text: String,
    val time: String = "",
)
