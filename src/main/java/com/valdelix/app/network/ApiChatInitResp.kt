/*
 * Chat session start data: role details, opening speech, free chat count and prior message
 * history.
 */
package com.valdelix.app.network

data class ApiChatInitResp(
    val sessionId: String,
    val roleId: String,
    val roleName: String,
    val roleStaticImage: String,
    val openingSpeech: String,
    val freeChatTimes: Int,
    val history: List<ApiChatMessage>,
)
