/*
 * Draws the bottom tab bar from a fixed list of label and icon pairs. A tab's position in that
 * list is the index that is compared with selectedTab and passed to onSelectTab, so reordering the
 * list changes the index each tab reports. The bar keeps no state of its own and shows only the
 * selection the caller passes back in.
 */
package com.valdelix.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.ui.theme.McyInk3
import com.valdelix.app.ui.theme.McyPink

/**
 * The order of this list sets each tab's index, from 0 to 3.
 */
private val tabs = listOf(
    "首页" to Icons.Rounded.Home,
    "角色陪伴" to Icons.Rounded.AutoAwesome,
    "有料专区" to Icons.Rounded.WorkspacePremium,
    "我的" to Icons.Rounded.Person,
)

/** The four main tabs, by index: home, companion, VIP perks, mine. */
@Composable
fun McyBottomNavBar(selectedTab: Int, onSelectTab: (Int) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().background(Color.White).navigationBarsPadding(),
    ) {
        // Each tab takes an equal share of the width. Only the tab whose index equals selectedTab
        // is tinted McyPink; the rest use McyInk3. A selectedTab outside 0 to 3 leaves every tab
        // unhighlighted.
        tabs.forEachIndexed { index, (label, icon) ->
            val tint = if (index == selectedTab) McyPink else McyInk3
            Column(
                modifier = Modifier.weight(1f).clickable { onSelectTab(index) }.padding(vertical = 7.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon has no content description because the label under it names the tab.
                Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = tint)
                Text(label, color = tint, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}
