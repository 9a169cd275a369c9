/*
 * Draws the main screen's bottom area: a banner ad stacked above the bottom navigation bar. It is
 * hidden entirely while the bottom bar is off or the VIP promo overlay is showing. A tab tap first
 * goes through showInterstitialThen, and the switch runs inside its callback through switchMainTab
 * with the shared tab, mask, overlay and user-info state.
 */
package com.valdelix.app

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valdelix.app.ad.TakuBannerAd
import com.valdelix.app.network.ApiUserInfo
import com.valdelix.app.ui.components.McyBottomNavBar
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun MainBottomBarContent(
    showBottomBar: Boolean,
    showVipPromoOverlay: MutableState<Boolean>,
    activity: Activity,
    scope: CoroutineScope,
    selectedTab: MutableIntState,
    backStack: SnapshotStateList<AppRoute>,
    showCompanionMask: MutableState<Boolean>,
    userInfo: MutableState<ApiUserInfo?>
) {
    // Returning early emits nothing, so neither the banner nor the navigation bar takes any space.
    if (!showBottomBar || showVipPromoOverlay.value) return
    Column {
        TakuBannerAd()
        McyBottomNavBar(
            selectedTab.intValue,
            { index ->
                // Tab switches go through an interstitial ad first
                showInterstitialThen(activity) {
                    backStack.switchMainTab(
                        showVipPromoOverlay,
                        selectedTab,
                        showCompanionMask,
                        scope,
                        userInfo,
                        index
                    )
                }
            }
        )
    }
}
