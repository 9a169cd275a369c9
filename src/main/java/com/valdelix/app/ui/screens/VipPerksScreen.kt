/*
 * Builds the VIP perks tab: a status header, a three-column grid of member comics, and a tabbed
 * section of member assets such as nameplates, frames and backgrounds. The comic list is fetched
 * once. The asset list is fetched again whenever the selected tab index changes, sending the
 * equityType string paired with that tab in giftTabs. The selected tab, the asset list and a
 * composition-bound coroutine scope are handed to VipPerksGiftItem, and each asset card builds its
 * own remembered UseAssetAction from that scope to handle taps.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.network.ApiComic
import com.valdelix.app.network.ApiMemberAsset
import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.ApiUserInfo
import com.valdelix.app.network.McyApiService
import com.valdelix.app.ui.components.McyImage
import com.valdelix.app.ui.theme.McyGold
import com.valdelix.app.ui.theme.McyInk
import com.valdelix.app.ui.theme.McyNightBg
import com.valdelix.app.ui.theme.McyPink
import com.valdelix.app.ui.theme.McyPinkSoft
import com.valdelix.app.ui.theme.McySurface
import com.valdelix.app.ui.theme.PinkGradientBrush
import kotlinx.coroutines.CoroutineScope

// (tab label, equityType) of the member assets.
private val giftTabs = listOf("铭牌" to "1", "头像框" to "2", "背景" to "3")

// ═══════════════════════════════════════════════════════════
// 漫次元 – 有料专区 Tab：会员状态、会员漫画、VIP 专属装扮
// ═══════════════════════════════════════════════════════════
@Composable
fun VipPerksScreen(
    userInfo: ApiUserInfo?,
    onOpenBook: (String, String) -> Unit,
    onClickVipQueue: () -> Unit,
    onShowToast: (String) -> Unit,
) {
    // Tied to this composition, so work started through UseAssetAction is cancelled when the tab
    // leaves composition.
    val scope = rememberCoroutineScope()
    val comics = remember { mutableStateOf<List<ApiComic>>(emptyList()) }
    // An index into giftTabs, so it must stay within 0..2 or the lookup in the effect below
    // throws.
    val selectedGiftTab = remember { mutableIntStateOf(0) }
    val assets = remember { mutableStateOf<List<ApiMemberAsset>>(emptyList()) }
    LaunchedEffect(Unit) {
        (McyApiService.memberComicList() as? ApiResult.Success)?.let { comics.value = it.data }
    }
    // Keyed on the tab index, so switching tabs cancels a fetch still in flight and starts one for
    // the new tab. Until the reply arrives, the previous tab's assets stay on screen.
    LaunchedEffect(selectedGiftTab.intValue) {
        // A failed call clears the list through orEmpty. This differs from the comics, where a
        // failure keeps whatever was already loaded.
        assets.value = (McyApiService.memberAssetList(giftTabs[selectedGiftTab.intValue].second) as? ApiResult.Success)?.data.orEmpty()
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().background(McySurface),
        contentPadding = PaddingValues(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        item {
            Column(modifier = Modifier.fillMaxWidth().background(McyNightBg).statusBarsPadding().padding(18.dp)) {
                Text("有料专区", color = Color.White, fontSize = 21.sp, fontWeight = FontWeight.Black)
                Spacer(Modifier.height(4.dp))
                // A null userInfo is treated as a non-member, so the invitation text shows.
                Text(
                    if (userInfo?.isComicVip == true) "VIP 会员有效期至 ${userInfo.comicVipExpiry}" else "开通 VIP，会员漫画与专属装扮随心享",
                    color = McyGold,
                    fontSize = 12.5.sp,
                )
                Spacer(Modifier.height(12.dp))
                // The same pill serves renewal and first purchase, and both call onClickVipQueue.
                Text(
                    if (userInfo?.isComicVip == true) "续费 VIP" else "立即开通 VIP",
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(PinkGradientBrush)
                        .clickable(onClick = onClickVipQueue)
                        .padding(horizontal = 20.dp, vertical = 8.dp),
                )
            }
        }
        item {
            SectionHeader("会员漫画榜", onClickVipQueue)
        }
        // Three comics per row. For example, 7 comics give rows of 3, 3 and 1.
        val rows = comics.value.chunked(3)
        items(rows.size) { r ->
            Row(modifier = Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Each card takes weight 1f, so a full row splits its width into thirds.
                rows[r].forEach { comic ->
                    ApiComicCard(comic, Modifier.weight(1f), 1.33f, true, false) { onOpenBook(comic.id, comic.name) }
                }
                // Pads a short row with weighted spacers so its cards keep a third of the width. A
                // 1-comic row gets 3 - 1 = 2 spacers.
                repeat(3 - rows[r].size) { Spacer(Modifier.weight(1f)) }
            }
        }
        // A new VipPerksGiftItem is built on each recomposition with the shared tab and asset
        // state. Show is called with the item's scope.
        item { VipPerksGiftItem(scope, onShowToast, giftTabs, selectedGiftTab, assets).Show(this) }
    }
}

// One member asset: wearing goes through UseAssetAction (owned assets only).
@Composable
fun VipPerksGiftCard(asset: ApiMemberAsset, scope: CoroutineScope, onShowToast: (String) -> Unit) {
    // Rebuilt only when the asset, scope or toast callback changes. The result is the pill's click
    // handler.
    val onUse = remember(asset, scope, onShowToast) { UseAssetAction(asset, scope, onShowToast) }
    Column(
        modifier = Modifier.width(106.dp).clip(RoundedCornerShape(14.dp)).background(McySurface).padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        McyImage(url = asset.img, fallbackAsset = "vp_d1.jpg", contentDescription = asset.assetName, modifier = Modifier.fillMaxWidth().height(68.dp).clip(RoundedCornerShape(10.dp)))
        Spacer(Modifier.height(6.dp))
        Text(asset.assetName, color = McyInk, fontSize = 11.5.sp, fontWeight = FontWeight.Bold, maxLines = 1)
        Spacer(Modifier.height(4.dp))
        // The pill is clickable in all three states. What a tap does is left to UseAssetAction.
        Box(modifier = Modifier.clip(RoundedCornerShape(999.dp)).background(McyPinkSoft).clickable(onClick = onUse).padding(horizontal = 10.dp, vertical = 2.dp)) {
            Text(
                when {
                    // Checked before ownership, so an asset that is owned and worn reads "已佩戴"
                    // rather than "佩戴".
                    asset.useDress == 1 -> "已佩戴"
                    // A non-null userAssetId marks an owned asset that is not being worn. Assets
                    // with neither marker get the unlock label.
                    asset.userAssetId != null -> "佩戴"
                    else -> "VIP 解锁"
                },
                color = McyPink,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
