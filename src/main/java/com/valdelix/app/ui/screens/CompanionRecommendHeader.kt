/*
 * Draws the recommendation list's header row with a bold title on the left and a pill-shaped chip
 * on the right. The caller owns shuffleOffset and onShowToast. A tap on the chip bumps the offset
 * by one and then sends a toast message, so the caller sees both the new offset and the notice.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdelix.app.ui.theme.mcyInk
import com.valdelix.app.ui.theme.mcyPink

// Header item of the recommendation list: title plus a "shuffle" chip.
@Composable
fun LazyItemScope.CompanionRecommendHeader(
    onShowToast: (String) -> Unit,
    shuffleOffset: MutableIntState,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("为你推荐", color = mcyInk, fontSize = 17.sp, fontWeight = FontWeight.Black)
        // Keyed on onShowToast only, so the same click lambda survives recompositions until a new
        // toast callback is passed in.
        val onClick = remember(onShowToast) {
            {
                // Advancing the offset makes the list show the next batch of roles.
                shuffleOffset.intValue = shuffleOffset.intValue + 1
                onShowToast("已为你换一批心动角色")
            }
        }
        // Clip comes before clickable so touch feedback stays inside the pill, and padding comes
        // after it so the padded area is also tappable; a 999.dp corner radius rounds the ends
        // fully at this small height.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(999.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The icon has no content description because the text beside it already labels the
            // chip.
            Icon(Icons.Rounded.Refresh, contentDescription = null, modifier = Modifier.size(14.dp), tint = mcyPink)
            Spacer(Modifier.width(3.dp))
            Text("换一批", color = mcyPink, fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
        }
    }
}
