/*
 * Delegates home module data fetching for a display value to McyApiService.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.McyApiService

internal suspend fun homeModuleFetch(display: String) = McyApiService.homeModuleData(display)
