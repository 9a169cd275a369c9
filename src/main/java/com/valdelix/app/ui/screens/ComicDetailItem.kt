/*
 * Draws the hero header for a comic detail list item. It is a 290dp box that stacks three layers
 * in order: the cover or banner image, a gradient scrim over it, and the title block pinned to the
 * bottom-left corner. comicInfo is read once at the top. A null comic still renders, with fallback
 * values throughout.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.network.ApiComic
import com.valdelix.app.ui.components.McyImage
import com.valdelix.app.ui.theme.McyInk
import com.valdelix.app.ui.theme.McyPink

@Composable
fun LazyItemScope.ComicDetailItem(displayTitle: String, comicInfo: MutableState<ApiComic?>) {
    val comic = comicInfo.value
    // ── Hero header ─────────────────────────────────────────────────
    Box(modifier = Modifier.fillMaxWidth().height(290.dp)) {
        // The banner is preferred and the cover is used only when the banner is null. With no
        // comic loaded, both URLs are null and only the asset name is passed.
        McyImage(
            url = comic?.preferredBanner ?: comic?.preferredCover,
            fallbackUrl = comic?.fallbackCover,
            fallbackAsset = "dt_b1.jpg",
            contentDescription = displayTitle,
            modifier = Modifier.fillMaxSize(),
        )
        // Drawn after the image, so it covers it. It darkens the top, turns transparent, then
        // fades to near-opaque and solid white at the bottom, where the dark title text sits.
        Box(
            modifier =
                Modifier.fillMaxSize().background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0x55000000),
                            Color.Transparent,
                            Color(0xE6FFFFFF),
                            Color(0xFFFFFFFF),
                        )
                    )
                )
        )
        // Declared last, so the text draws above both the image and the scrim.
        Column(
            modifier =
                Modifier.align(Alignment.BottomStart)
                    .padding(horizontal = 18.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = displayTitle,
                color = McyInk,
                fontSize = 24.sp,
                fontWeight = FontWeight.Black,
            )
            Spacer(Modifier.height(4.dp))
            // Only isPrivateZone == 1 shows the private label. A null comic falls through to the
            // defaults, giving "漫画 · 连载中".
            Text(
                text = if (comic?.isPrivateZone == 1) "私密专区 · 独家内容"
                else "${comic?.type ?: "漫画"} · ${comic?.serialize ?: "连载中"}",
                color = McyPink,
                fontSize = 12.5.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
