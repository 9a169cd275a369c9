/*
 * Suspending wrapper that returns McyApiService.roleCompanionList()'s result unchanged.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.McyApiService

suspend fun loadRoleCompanions() = McyApiService.roleCompanionList()
