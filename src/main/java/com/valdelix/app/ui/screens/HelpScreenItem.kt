/*
 * Renders one expandable question-and-answer card in a lazy list, using the pair at the given
 * index. Each card remembers its own open flag. A tap passes the flag to helpExpandToggle, and the
 * answer shows under the question only while the flag is true.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.ui.theme.mcyInk
import com.valdelix.app.ui.theme.mcyInk2

class HelpScreenItem(
    private val items: List<Pair<String, String>>
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // An index outside the list throws IndexOutOfBoundsException.
        val (q, a) = items[index]
        // remember keeps this flag only while the item stays in the composition, so a card
        // composed anew starts collapsed.
        val open = remember { mutableStateOf(false) }
        val itemModifier = Modifier.fillMaxWidth()

        // Clip comes before background and clickable so the fill and the press feedback follow the
        // rounded corners, and padding comes last so its inset area also takes taps.
        Column(
            modifier = itemModifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .clickable { helpExpandToggle(open) }
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(q, color = mcyInk, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            if (open.value) {
                Spacer(Modifier.height(8.dp))
                Text(a, color = mcyInk2, fontSize = 13.sp, lineHeight = 19.sp)
            }
        }
    }
}
