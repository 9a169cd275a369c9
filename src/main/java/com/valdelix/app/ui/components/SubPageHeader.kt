/*
 * Builds the white title bar used by sub-pages and the back arrow it starts with. BackArrow is
 * public, so other bars can reuse the same arrow. The bar pads itself for the status bar, so it
 * belongs at the very top of the screen.
 */
package com.valdelix.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.ui.theme.McyInk

/** Title bar of a sub-page: back arrow, title, and an optional [trailing] at the end. */
@Composable
fun SubPageHeader(
    title: String,
    onBack: () -> Unit,
    trailing: @Composable () -> Unit = {},
) {
    // statusBarsPadding comes after the white background, so the white also fills behind the
    // status bar. The 10.dp vertical padding then applies below it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .statusBarsPadding()
            .padding(horizontal = 8.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BackArrow(onBack)
        Spacer(Modifier.width(4.dp))
        // weight(1f) gives the title all the space left after the arrow, the trailing content and
        // the spacers. A long title therefore ends in an ellipsis instead of pushing trailing off
        // the bar.
        Text(
            title,
            color = McyInk,
            fontSize = 17.sp,
            fontWeight = FontWeight.Black,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        // trailing defaults to an empty lambda, so without it only the 8.dp spacer follows the
        // title.
        trailing()
        Spacer(Modifier.width(8.dp))
    }
}

/** The back arrow of a page's title bar. */
@Composable
fun BackArrow(onBack: () -> Unit) {
    // clip comes before clickable, so the ripple is circular. The padding after clickable widens
    // the tap target to 38.dp around the 18.dp glyph (10 + 18 + 10).
    Icon(
        Icons.AutoMirrored.Rounded.ArrowBackIos,
        contentDescription = "返回",
        modifier = Modifier.clip(CircleShape).clickable(onClick = onBack).padding(10.dp).size(18.dp),
        tint = McyInk,
    )
}
