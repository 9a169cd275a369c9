/*
 * Draws one row of a lazy shelf list as a white rounded card with a cover image, the item's name,
 * the chapter last read and a delete icon. The class holds the list and callbacks, and its
 * composable invoke operator is called once per index from a LazyItemScope. Tapping the card runs
 * a remembered open-book handler. Tapping the icon runs a remembered delete action built from the
 * coroutine scope, the snapshot list and the toast callback.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdelix.app.network.ApiShelfItem
import com.valdelix.app.ui.components.McyImage
import com.valdelix.app.ui.theme.mcyInk
import com.valdelix.app.ui.theme.mcyInk3
import com.valdelix.app.ui.theme.mcyPink

import kotlinx.coroutines.CoroutineScope

internal class RealShelfItemContent(
    private val shelfItems: List<ApiShelfItem>,
    private val onOpenBook: (String, String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val onShowToast: (String) -> Unit,
    private val mutableItems: SnapshotStateList<ApiShelfItem>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The item is read from shelfItems, not mutableItems, so the index must be within
        // shelfItems; an index past its end throws IndexOutOfBoundsException.
        val shelfItem = shelfItems[index]
        // Keyed on the callback and the item, so recompositions with the same values reuse one
        // handler instead of building a new one.
        val openBook = remember(onOpenBook, shelfItem) { RealShelfOpenBookClick(onOpenBook, shelfItem) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .clickable(onClick = openBook)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When imgW is empty or only whitespace, imgH is shown instead; for example, imgW ""
            // with imgH "h.jpg" loads "h.jpg".
            McyImage(shelfItem.imgW.ifBlank { shelfItem.imgH }, contentDescription = shelfItem.name, modifier = Modifier.size(56.dp, 74.dp).clip(RoundedCornerShape(10.dp)))
            Spacer(Modifier.width(12.dp))
            // Weight 1f gives the text the width left between image and icon, so long titles end
            // in an ellipsis rather than pushing the icon out.
            Column(modifier = Modifier.weight(1f)) {
                Text(shelfItem.name, color = mcyInk, fontSize = 15.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Spacer(Modifier.height(4.dp))
                Text("上次读到：${shelfItem.chapterTitle}", color = mcyPink, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // This clickable sits on the icon itself, so a tap here runs the delete action and not
            // the card's open-book handler.
            Icon(Icons.Rounded.DeleteOutline, "移除", Modifier.size(20.dp).clickable(onClick = remember(coroutineScope, shelfItem, onShowToast) { RealShelfDeleteAction(coroutineScope, shelfItem, mutableItems, onShowToast) }), tint = mcyInk3)
        }
    }
}
