/*
 * Renders one chat message as a row in a lazy list. User messages sit on the right in a pink
 * bubble. Companion messages sit on the left in a white bubble, after the companion's round
 * avatar. The caller passes the whole list and an index, and only that one entry is read.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdelix.app.network.ApiChatMessage
import com.valdelix.app.network.ApiRoleCompanion
import com.valdelix.app.ui.components.McyImage
import com.valdelix.app.ui.theme.mcyInk
import com.valdelix.app.ui.theme.mcyPink

@Composable
fun LazyItemScope.ChatMessageItem(
    items: List<ApiChatMessage>,
    index: Int,
    role: ApiRoleCompanion
) {
    // items[index] throws if index is out of range, so callers must pass an index taken from this
    // same list.
    val m = items[index]
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = if (m.isUser) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only companion messages get the 36dp avatar and the 8dp gap after it. User rows have
        // neither, so their bubble sits flush against the end edge.
        if (!m.isUser) {
            McyImage(
                url = role.roleStaticImage,
                fallbackAsset = "role_ava1.jpg",
                contentDescription = role.roleName,
                modifier = Modifier.size(36.dp).clip(CircleShape)
            )
            Spacer(Modifier.width(8.dp))
        }
        Box(
            Modifier
                .widthIn(max = 260.dp)
                .clip(RoundedCornerShape(if (m.isUser) 18.dp else 4.dp, if (m.isUser) 4.dp else 18.dp, 18.dp, 18.dp))
                .background(if (m.isUser) mcyPink else Color.White)
                .padding(horizontal = 14.dp, vertical = 10.dp)
        ) {
            Text(
                m.text,
                color = if (m.isUser) Color.White else mcyInk,
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
        }
    }
}
