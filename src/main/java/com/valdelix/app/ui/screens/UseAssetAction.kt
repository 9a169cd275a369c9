/*
 * A no-argument action that equips a member asset. An owned asset starts an asynchronous use
 * request and shows a toast for success or failure; an unowned asset shows a VIP unlock toast
 * instead.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiMemberAsset
import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.McyApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UseAssetAction(
	private val asset: ApiMemberAsset,
	private val scope: CoroutineScope,
	private val onShowToast: (String) -> Unit,
): () -> Unit {
	override fun invoke() {
		// Only owned assets (with a user asset id) can be worn
		if (asset.userAssetId != null) {
			scope.launch {
				val result = McyApiService.memberUseToAsset(asset.userAssetId, asset.equityType, true)
				if (result is ApiResult.Success) {
					onShowToast("已佩戴「" + asset.assetName + "」")
				} else {
					onShowToast("请先开通会员领取该装扮")
				}
			}
			// Returning here keeps the unlock toast for unowned assets only.
			return
		}
		onShowToast("开通 VIP 后即可解锁「" + asset.assetName + "」")
	}
}
