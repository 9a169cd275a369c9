/*
 * Draws the top header row of a profile-style list, with a bold title at the start and a settings
 * icon at the end. The only behaviour is the icon's click, which calls the constructor's
 * onNavigateSub callback with the route string "setting", and the callback decides what that
 * navigation means.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.ui.theme.mcyInk
import com.valdelix.app.ui.theme.mcyInk2

class ProfileHeaderItem(
    private val onNavigateSub: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.invoke() {
        // statusBarsPadding comes after background, so the white fill extends behind the status
        // bar while the title and icon sit below it.
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(Color.White)
                .statusBarsPadding()
                .padding(horizontal = 18.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("我的", color = mcyInk, fontSize = 21.sp, fontWeight = FontWeight.Black)
            // The second argument is the content description read by accessibility services, and
            // the click target is only the 22 dp icon.
            Icon(
                Icons.Rounded.Settings,
                "设置",
                Modifier.size(22.dp).clickable { onNavigateSub("setting") },
                tint = mcyInk2
            )
        }
    }
}
