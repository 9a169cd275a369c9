/*
 * Provides the pieces of the companion tab: a dark header card, a horizontal row of sessions, an
 * empty-state card and one card per role. The session chips and role cards open nothing
 * themselves. A session chip passes its companion name to the onAdClick it is given. A role card
 * hands onAdClick and the role to CompanionRoleClick. Remote images go through McyImage, with a
 * bundled asset as the last fallback.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.network.ApiCompanionSession
import com.valdelix.app.network.ApiRoleCompanion
import com.valdelix.app.ui.components.McyImage
import com.valdelix.app.ui.theme.mcyGold
import com.valdelix.app.ui.theme.mcyInk
import com.valdelix.app.ui.theme.mcyInk2
import com.valdelix.app.ui.theme.mcyInk3
import com.valdelix.app.ui.theme.mcyNightBg
import com.valdelix.app.ui.theme.mcyPink
import com.valdelix.app.ui.theme.pinkGradientBrush

// Top card of the companion tab.
@Composable
fun CompanionVipCard() {
    // statusBarsPadding comes after the mcyNightBg background, so the dark colour extends under
    // the status bar while the text starts below it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(mcyNightBg)
            .statusBarsPadding()
            .padding(horizontal = 18.dp, vertical = 16.dp),
    ) {
        Text("角色陪伴", color = Color.White, fontSize = 21.sp, fontWeight = FontWeight.Black)
        Spacer(Modifier.height(4.dp))
        Text("和喜欢的漫画角色开启专属对话 · VIP 无限畅聊", color = mcyGold, fontSize = 12.5.sp)
    }
}

// 我的会话: one chip per session; a tap goes through the role's ad, like a role card.
@Composable
fun CompanionSessionsSection(sessions: List<ApiCompanionSession>, onAdClick: (String) -> Unit) {
    // Renders every session it is given. An empty list still shows the 我的会话 heading above an empty
    // row.
    Column(modifier = Modifier.fillMaxWidth().padding(top = 14.dp)) {
        Text("我的会话", color = mcyInk, fontSize = 17.sp, fontWeight = FontWeight.Black, modifier = Modifier.padding(horizontal = 18.dp))
        Spacer(Modifier.height(8.dp))
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 18.dp),
        ) {
            // Items are index-based with no key, so chips are tracked by position.
            items(sessions.size) { idx ->
                val session = sessions[idx]
                // Each chip is 220.dp wide, and the whole chip is the tap target. clickable sits
                // after clip, so the ripple keeps the rounded corners. The tap passes
                // companionName, not an id.
                Row(
                    modifier = Modifier
                        .width(220.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.White)
                        .clickable { onAdClick(session.companionName) }
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Since fallbackAsset is given, a failed image falls back to role_ava1.jpg
                    // rather than McyImage's own default asset.
                    McyImage(url = session.companionImage, fallbackAsset = "role_ava1.jpg", contentDescription = session.companionName, modifier = Modifier.size(40.dp).clip(CircleShape))
                    Spacer(Modifier.width(8.dp))
                    Column {
                        Text(session.companionName, color = mcyInk, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        // The last message is cut to one line with an ellipsis.
                        Text(session.lastMessage, color = mcyInk3, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
        }
    }
}

/**
 * Holds no state or action: it only centres the given text inside a padded white rounded card.
 */
@Composable
fun CompanionEmptyCard(text: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(Color.White)
            .padding(28.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = mcyInk3, fontSize = 13.sp)
    }
}

// One role card; a tap runs the role's ad through CompanionRoleClick.
@Composable
fun CompanionRoleItem(role: ApiRoleCompanion, onAdClick: (String) -> Unit) {
    // Remembered per onAdClick and role, so the same click object is reused across recompositions
    // until either of them changes.
    val onClick = remember(onAdClick, role) { CompanionRoleClick(onAdClick, role) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 72 by 96 dp portrait thumbnail, with role_card1.jpg as the bundled fallback.
        McyImage(url = role.roleStaticImage, fallbackAsset = "role_card1.jpg", contentDescription = role.roleName, modifier = Modifier.size(72.dp, 96.dp).clip(RoundedCornerShape(12.dp)))
        Spacer(Modifier.width(12.dp))
        // The weighted column takes the width left after the image and the 聊一聊 label. A long intro
        // wraps to two lines and then ends with an ellipsis.
        Column(modifier = Modifier.weight(1f)) {
            Text(role.roleName, color = mcyInk, fontSize = 16.sp, fontWeight = FontWeight.Black)
            Text("${role.genderText} · 《${role.comicName}》", color = mcyPink, fontSize = 12.sp)
            Spacer(Modifier.height(4.dp))
            Text(role.roleIntro, color = mcyInk2, fontSize = 12.5.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        Spacer(Modifier.width(8.dp))
        // The 聊一聊 label has no click handler of its own, so taps on it reach the card's clickable.
        Text(
            "聊一聊",
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.clip(RoundedCornerShape(999.dp)).background(pinkGradientBrush).padding(horizontal = 12.dp, vertical = 6.dp),
        )
    }
}
