/*
 * Suspending wrapper that returns McyApiService.companionChatAll()'s result unchanged.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.McyApiService

suspend fun loadCompanionSessions() = McyApiService.companionChatAll()
