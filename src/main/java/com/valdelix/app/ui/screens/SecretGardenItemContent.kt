/*
 * Renders one row of a lazy grid of comic cards. The invoke operator takes a row index, looks up
 * that row's list of comics in items and lays the cards out side by side with equal weight. Each
 * card shows a cover, the name on one line and a gold line built from type and serialize. Tapping
 * a card passes the comic's id and name to onOpenBook. The grouping into rows arrives ready-made
 * in items, and the class keeps no state beyond its two constructor values.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdelix.app.network.ApiComic
import com.valdelix.app.ui.components.McyImage
import com.valdelix.app.ui.theme.McyGold
import com.valdelix.app.ui.theme.McyNightCard

/**
 * Each inner list is one row, and its size decides how many cards share the width.
 */
class SecretGardenItemContent(
    private val items: List<List<ApiComic>>,
    private val onOpenBook: (String, String) -> Unit
) {
    /**
     * index must be a valid position in items, or the lookup throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val rowItems = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Every card gets weight 1f, so n cards split the width left after the 12dp gaps
            // equally; an empty row draws only its padding.
            rowItems.forEach { book ->
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(16.dp))
                        .background(McyNightCard)
                        .border(1.dp, McyGold.copy(alpha = 0.22f), RoundedCornerShape(16.dp))
                        .clickable { onOpenBook(book.id, book.name) }
                        .padding(bottom = 10.dp)
                ) {
                    // Aspect ratio 0.76 sets height from width, so a 152dp wide card gets a 200dp
                    // tall cover; only the top corners are rounded because the text sits below.
                    McyImage(
                        url = book.preferredCover,
                        fallbackUrl = book.fallbackCover,
                        fallbackAsset = "secret_hero.jpg",
                        contentDescription = book.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(.76f)
                            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    )
                    Spacer(Modifier.height(7.dp))
                    Text(
                        book.name,
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.padding(horizontal = 10.dp)
                    )
                    // Type and serialize are joined with a middle dot and, unlike the name, have
                    // no line limit.
                    Text(
                        "${book.type} · ${book.serialize}",
                        color = McyGold.copy(alpha = .85f),
                        fontSize = 11.sp,
                        modifier = Modifier.padding(horizontal = 10.dp)
                    )
                }
            }
            // Keep a lone card at half width
            if (rowItems.size == 1) Spacer(Modifier.weight(1f))
        }
    }
}
