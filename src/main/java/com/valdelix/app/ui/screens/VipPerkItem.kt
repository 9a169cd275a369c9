/*
 * Renders one member asset as a fixed-width card inside a lazy list item, with its image, its name
 * and a pill that, when tapped, passes the asset name to a toast callback launched on the caller's
 * coroutine scope.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdelix.app.network.ApiMemberAsset
import com.valdelix.app.ui.components.McyImage
import com.valdelix.app.ui.theme.mcyInk
import com.valdelix.app.ui.theme.mcyPink
import com.valdelix.app.ui.theme.mcyPinkSoft
import com.valdelix.app.ui.theme.mcySurface

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Card for one member asset in the VIP perks row, with a button to wear it.
@Composable
private fun LazyItemScope.VipPerkItem(
    items: List<ApiMemberAsset>,
    index: Int,
    scope: CoroutineScope,
    onShowToast: (String) -> Unit,
) {
    // The index is not range-checked here, so the caller must pass one within items.
    val item = items[index]
    // Clipping comes before the background so the surface colour follows the rounded corners, and
    // the padding comes after it so the inset stays coloured.
    Column(
        modifier = Modifier
            .width(106.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(mcySurface)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image fills the card's inner width at a fixed 68dp height, and McyImage also
        // receives a bundled fallback asset name.
        McyImage(
            url = item.img,
            fallbackAsset = "vp_d1.jpg",
            contentDescription = item.assetName,
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp)
                .clip(RoundedCornerShape(10.dp)),
        )
        Spacer(modifier = Modifier.height(6.dp))
        // A single line keeps each card the same height whatever the name's length.
        Text(item.assetName, color = mcyInk, fontSize = 11.5.sp, fontWeight = FontWeight.Bold, maxLines = 1)
        Spacer(modifier = Modifier.height(4.dp))
        // A 999dp radius exceeds half the pill's height, giving fully round ends. Because the
        // padding follows clickable, the padded area also takes taps.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(999.dp))
                .background(mcyPinkSoft)
                .clickable { scope.launch { onShowToast(item.assetName) } }
                .padding(horizontal = 10.dp, vertical = 2.dp),
        ) {
            // The first label shows only when useDress equals 1; any other value shows the second.
            Text(if (item.useDress == 1) "已佩戴" else "使用装扮", color = mcyPink, fontSize = 10.sp, fontWeight = FontWeight.Bold)
        }
    }
}
