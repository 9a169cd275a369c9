/*
 * Two VIP badges share one draggable pill. Each public badge passes only its label and click
 * action to DraggableBadge. DraggableBadge keeps its own drag offset in remembered state and moves
 * the pill by that offset on every recomposition.
 */
package com.valdelix.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.ui.theme.PinkGradientBrush
import kotlin.math.roundToInt

/** The VIP button floating over the home page; it can be dragged aside. */
@Composable
fun DraggableVipFloat(onClick: () -> Unit, modifier: Modifier = Modifier) {
    DraggableBadge("领VIP", onClick, modifier)
}

/** The VIP badge at the edge of the comic detail page; it can be dragged aside. */
@Composable
fun DraggableDetailVipBadge(onClickRightVipUnlockAd: () -> Unit, modifier: Modifier = Modifier) {
    DraggableBadge("VIP免广告", onClickRightVipUnlockAd, modifier)
}

@Composable
private fun DraggableBadge(text: String, onClick: () -> Unit, modifier: Modifier) {
    // The offset is remembered per badge and starts at zero, so it resets whenever the badge
    // leaves composition. Each drag delta is added to it.
    val drag = remember { mutableStateOf(Offset.Zero) }
    // offset comes first in the chain, so the shadow, the background and the tap area all move
    // with the drag. pointerInput is keyed on Unit, so its detector lives as long as the badge and
    // reads the offset only through state. The 999.dp corners round both ends fully. The last
    // padding sits inside the pink background.
    Text(
        text,
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Black,
        modifier = modifier
            .offset { IntOffset(drag.value.x.roundToInt(), drag.value.y.roundToInt()) }
            .pointerInput(Unit) { detectDragGestures { _, amount -> drag.value += amount } }
            .shadow(6.dp, RoundedCornerShape(999.dp))
            .clip(RoundedCornerShape(999.dp))
            .background(PinkGradientBrush)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
    )
}
