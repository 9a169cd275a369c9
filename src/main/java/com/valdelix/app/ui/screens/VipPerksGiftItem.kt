/*
 * Renders a white rounded card with a title, a horizontal row of gift tabs and a horizontal row of
 * cards built from member assets. The tab row gives GiftTabItem the tab list and the shared
 * selected-tab state for each index. The card row builds one VipPerksGiftCard per asset and hands
 * it the coroutine scope and toast callback. The caller owns the selection and asset state and
 * passes both in as mutable Compose state.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.network.ApiMemberAsset
import com.valdelix.app.ui.theme.mcyInk
import kotlinx.coroutines.CoroutineScope

class VipPerksGiftItem(private val scope: CoroutineScope, private val onShowToast: (String) -> Unit, private val giftTabs: List<Pair<String, String>>, private val selectedGiftTab: MutableIntState, private val assets: MutableState<List<ApiMemberAsset>>) {
    @Composable
    fun Show(itemScope: LazyItemScope) {
        // The padding before clip adds a 16dp side gutter outside the card, and the padding after
        // background spaces the content inside the white area.
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(RoundedCornerShape(22.dp)).background(Color.White).padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text("VIP专属豪礼 · 随心换", color = mcyInk, fontSize = 16.sp, fontWeight = FontWeight.Black)
            Spacer(Modifier.height(10.dp))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A GiftTabItem is constructed for each index and then invoked with this item
                // scope and that index, so every tab shares one selection state.
                items(giftTabs.size) { index -> GiftTabItem(selectedGiftTab, giftTabs)(this, index) }
            }
            Spacer(Modifier.height(12.dp))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The asset list is read inside the lazy list content so it stays current.
                val assetList = assets.value
                items(assetList) { asset -> VipPerksGiftCard(asset, scope, onShowToast) }
            }
        }
    }

}
