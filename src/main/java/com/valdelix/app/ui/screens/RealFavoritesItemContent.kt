/*
 * Draws one row of a favorites grid, where each inner list of items is a row of comics. The caller
 * invokes it with a row index. Each comic becomes an equal-width clickable column holding its
 * cover, title and chapter count, and a tap is forwarded to onOpenBook through FavoriteBookClick.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdelix.app.network.ApiComic
import com.valdelix.app.ui.components.McyImage
import com.valdelix.app.ui.theme.mcyInk
import com.valdelix.app.ui.theme.mcyInk3

/**
 * items is indexed first by row and then by position within that row, and it is read on every
 * recomposition of a row.
 */
internal class RealFavoritesItemContent(
    private val items: List<List<ApiComic>>,
    private val onOpenBook: (String, String) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, rowIndex: Int) {
        // rowIndex must be a valid index into items. An empty row draws only three spacers.
        val rowItems = items[rowIndex]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            for (comic in rowItems) {
                // The click object is remembered per comic and callback, so recomposition reuses
                // it and builds a new one only when either of them changes.
                val onClick = remember(onOpenBook, comic) { FavoriteBookClick(onOpenBook, comic) }
                // weight(1f) gives each column an equal share of the width left after the 10dp
                // gaps, so a full row of three covers gets (width − 20dp) / 3 each.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = onClick),
                ) {
                    // aspectRatio(0.75f) makes the height width / 0.75, so a cover 90dp wide is
                    // 120dp tall.
                    McyImage(
                        url = comic.preferredCover,
                        fallbackUrl = comic.fallbackCover,
                        contentDescription = comic.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(0.75f)
                            .clip(RoundedCornerShape(12.dp)),
                    )

                    Spacer(Modifier.height(5.dp))

                    // The title is held to one ellipsized line so that titles of different lengths
                    // keep the chapter labels in the row aligned.
                    Text(
                        text = comic.name,
                        color = mcyInk,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    // comic.sum is shown inside a fixed total-chapter label.
                    Text(
                        text = "共 ${comic.sum} 话",
                        color = mcyInk3,
                        fontSize = 11.sp,
                    )
                }
            }

            // Pad short rows so every cover keeps a third of the width
            repeat(3 - rowItems.size) {
                // One comic gives two spacers. A row of three or more gives a count of zero or
                // less, so repeat adds nothing.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
