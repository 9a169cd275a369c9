/*
 * Draws a full-width pill-shaped button; tapping it only passes a fixed message to onShowToast and
 * opens nothing itself.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.ui.theme.pinkGradientBrush

@Composable
internal fun helpContactItem(onShowToast: (String) -> Unit) {
    // Adds a 10 dp gap above the button in whatever parent layout calls this.
    Spacer(Modifier.height(10.dp))
    // Clip comes before background and clickable, so the gradient and ripple stay inside the 999
    // dp pill shape; padding comes last, so the padded area is tappable too.
    Box(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(999.dp)).background(pinkGradientBrush).clickable { onShowToast("正在为您接入在线客服…") }.padding(vertical = 13.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text("联系在线客服", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
    }
}
