/*
 * Fetches the VIP package price list from one of two McyApiService endpoints.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.ApiVipPackage
import com.valdelix.app.network.McyApiService

suspend fun loadPriceList(isPrivateZone: Boolean): ApiResult<List<ApiVipPackage>> {
    // True selects the private-zone list; false selects the V3 member list.
    return if (isPrivateZone) {
        McyApiService.privateZoneMemberPriceList()
    } else {
        McyApiService.getMemberPriceListV3()
    }
}
