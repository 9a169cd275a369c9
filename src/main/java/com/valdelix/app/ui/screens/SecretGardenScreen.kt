/*
 * Builds the private-zone page. On first composition it asks McyApiService for the user's layer
 * and for the zone's comic page, and keeps each result only when it is an ApiResult.Success. A
 * failed or pending call leaves the state null or empty, so the header falls back to its default
 * texts and the list stays empty. The comics are split into pairs, and SecretGardenItemContent
 * turns those pairs into a per-row renderer that the LazyColumn calls by index below a status
 * card.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.network.ApiComic
import com.valdelix.app.network.ApiPrivateZoneLayer
import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.McyApiService
import com.valdelix.app.ui.components.SubPageHeader
import com.valdelix.app.ui.theme.McyGold
import com.valdelix.app.ui.theme.McyNightBg
import com.valdelix.app.ui.theme.McyNightCard
import com.valdelix.app.ui.theme.PinkGradientBrush
import kotlinx.coroutines.launch

// 深夜专区（私领域）：用户层级、会员排队入口与专区作品（两列）。
@Composable
fun SecretGardenScreen(
    onBackWithAd: () -> Unit,
    onClickVipQueue: () -> Unit,
    onOpenBook: (String, String) -> Unit,
) {
    val layer = remember { mutableStateOf<ApiPrivateZoneLayer?>(null) }
    val comics = remember { mutableStateOf<List<ApiComic>>(emptyList()) }
    LaunchedEffect(Unit) {
        // The layer request runs in a child coroutine so the comic request does not wait for it.
        // Both belong to the effect keyed on Unit, so they run once per entry into composition and
        // are cancelled when the screen leaves.
        launch { (McyApiService.privateZoneUserLayer() as? ApiResult.Success)?.let { layer.value = it.data } }
        (McyApiService.privateZoneComicPage() as? ApiResult.Success)?.let { comics.value = it.data }
    }
    // Two comics per row. For example, 5 comics give rows of 2, 2 and 1, so the last row can hold
    // a single item.
    val rows = comics.value.chunked(2)
    // Rebuilt on each recomposition from the current rows. It is invoked with the item's scope and
    // row index inside items().
    val rowContent = SecretGardenItemContent(rows, onOpenBook)

    Column(modifier = Modifier.fillMaxSize().background(McyNightBg)) {
        SubPageHeader("深夜专区", onBackWithAd)
        LazyColumn(modifier = Modifier.weight(1f), contentPadding = PaddingValues(bottom = 24.dp)) {
            item {
                val info = layer.value
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .clip(RoundedCornerShape(18.dp))
                        .background(McyNightCard)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        // A blank label counts as missing, so it shows the same fallback as a null
                        // layer.
                        Text(info?.layerLabel?.ifBlank { null } ?: "私密专区", color = McyGold, fontSize = 16.sp, fontWeight = FontWeight.Black)
                        // The expiry is shown exactly as the server sends it.
                        Text(
                            if (info?.privateZoneVip == true) "专区会员有效期至 ${info.privateZoneExpiry}" else "开通专区会员，独家内容无限看",
                            color = Color.White.copy(alpha = 0.8f),
                            fontSize = 12.sp,
                        )
                    }
                    // The comparison is `!= true`, so the button also shows while the layer is
                    // still loading or after its request failed, not only for non-members.
                    if (info?.privateZoneVip != true) {
                        Text(
                            "立即开通",
                            color = Color.White,
                            fontSize = 12.5.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier
                                .clip(RoundedCornerShape(999.dp))
                                .background(PinkGradientBrush)
                                .clickable(onClick = onClickVipQueue)
                                .padding(horizontal = 14.dp, vertical = 6.dp),
                        )
                    }
                }
            }
            // One list item per pair. The header card above is a separate item, so row indices
            // start at 0 after it.
            items(rows.size) { index ->
                rowContent(this, index)
            }
        }
    }
}
