/*
 * Draws the profile menu as a spacer followed by a white rounded card that stacks four menu rows
 * separated by dividers. Each row's click calls back to the host. The notifications row uses its
 * own callback, while the other three rows pass a route string to onNavigateSub.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.HelpOutline
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.NotificationsNone
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.ProfileMenuItems(
    onClickNotifyReserve: () -> Unit,
    onNavigateSub: (String) -> Unit,
) {
    // The 14dp spacer puts a gap above the menu card.
    Spacer(Modifier.height(14.dp))
    // Padding is applied before clip and background, so the card is inset 16dp on each side, and
    // the white fill is cut to the 22dp rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The third argument is null for every row except the last, which passes the string
        // v1.0.0.
        ProfileMenuRow(
            "消息通知",
            Icons.Rounded.NotificationsNone,
            null,
            { onClickNotifyReserve() },
        )
        ProfileDivider()
        ProfileMenuRow(
            "隐私设置",
            Icons.Rounded.Lock,
            null,
            { onNavigateSub("privacy") },
        )
        ProfileDivider()
        ProfileMenuRow(
            "帮助与反馈",
            Icons.AutoMirrored.Rounded.HelpOutline,
            null,
            { onNavigateSub("help") },
        )
        ProfileDivider()
        ProfileMenuRow(
            "关于我们 & Token配置",
            Icons.Rounded.Info,
            "v1.0.0",
            { onNavigateSub("about") },
        )
    }
}
