/*
 * Summarizes one companion conversation by its latest message and time.
 */
package com.valdelix.app.network

data class ApiCompanionSession(
    val companionId: String,
    val companionName: String,
    val companionImage: String,
    val lastMessage: String,
    val lastTime: String,
)
