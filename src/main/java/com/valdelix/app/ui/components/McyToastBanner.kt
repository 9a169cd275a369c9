/*
 * Draws a toast message as a pill. Whether the pill shows, and for how long, depends only on the
 * message value the caller passes in.
 */
package com.valdelix.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.ui.theme.McyNightDeep

/** The toast: a dark pill with [message]; nothing while it is null. The caller clears it. */
@Composable
fun McyToastBanner(message: String?, modifier: Modifier = Modifier) {
    if (message == null) return
    // The outer 32.dp padding keeps the pill away from the screen edges and lies outside the clip,
    // so that margin stays transparent. The inner padding sits inside the 88% opaque background.
    Text(
        message,
        color = Color.White,
        fontSize = 13.5.sp,
        textAlign = TextAlign.Center,
        modifier = modifier
            .padding(horizontal = 32.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(McyNightDeep.copy(alpha = 0.88f))
            .padding(horizontal = 18.dp, vertical = 10.dp),
    )
}
