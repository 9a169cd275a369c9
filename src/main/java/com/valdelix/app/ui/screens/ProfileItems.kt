/*
 * Supplies the profile page's cards and the fixed text of the token dialog. The cards share one
 * outer modifier, so they line up with equal side margins and the same gap above each. Each card
 * then adds its own clip, colour and padding. Content comes from the user info, callbacks and
 * option list passed in; only the switch list keeps state of its own.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Bookmarks
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.History
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.network.ApiUserInfo
import com.valdelix.app.ui.theme.McyGold
import com.valdelix.app.ui.theme.McyInk
import com.valdelix.app.ui.theme.McyNightBg
import com.valdelix.app.ui.theme.McyPink
import com.valdelix.app.ui.theme.PinkGradientBrush

/**
 * This padding comes before each caller's clip and background, so the margins stay outside the
 * card's rounded colour. There is no bottom padding, so stacked cards are separated only by the
 * 14dp top gap.
 */
private val cardModifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 14.dp, end = 16.dp)

// 会员状态: the expiry when the user is VIP, else the offer.
@Composable
fun ProfileVipItem(info: ApiUserInfo?) {
    Column(modifier = cardModifier.clip(RoundedCornerShape(20.dp)).background(McyNightBg).padding(18.dp)) {
        // A null info counts as not VIP, so the offer text shows until user data is supplied.
        Text(if (info?.isComicVip == true) "漫次元 VIP 会员" else "开通漫次元 VIP", color = McyGold, fontSize = 17.sp, fontWeight = FontWeight.Black)
        Spacer(Modifier.height(4.dp))
        // The expiry is inserted into the text exactly as stored in the user info. The == true
        // check guarantees that info is non-null in that branch.
        Text(
            if (info?.isComicVip == true) "有效期至 ${info.comicVipExpiry}" else "全站免广告 · 深夜专区 · 角色陪伴无限畅聊",
            color = Color.White.copy(alpha = 0.8f),
            fontSize = 12.5.sp,
        )
    }
}

@Composable
fun ProfileVipClaimItem(onClickVipClaimAd: () -> Unit) {
    // The whole pill is one Text. clickable comes before the vertical padding, so the padded area
    // is tappable, and textAlign centres the label across the full width.
    Text(
        "看视频免费领取会员",
        color = Color.White,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        modifier = cardModifier
            .clip(RoundedCornerShape(999.dp))
            .background(PinkGradientBrush)
            .clickable(onClick = onClickVipClaimAd)
            .padding(vertical = 12.dp),
        textAlign = TextAlign.Center,
    )
}

// The four shortcuts; each sends its sub-page key.
@Composable
fun ProfileShortcutsItem(onNavigateSub: (String) -> Unit) {
    // Each column takes a quarter of the row width. The key sent is the third value of its Triple,
    // for example "shelf" for 我的书架.
    Row(modifier = cardModifier.clip(RoundedCornerShape(20.dp)).background(Color.White).padding(vertical = 14.dp)) {
        listOf(
            Triple("我的收藏", Icons.Rounded.Favorite, "fav"),
            Triple("我的书架", Icons.Rounded.Bookmarks, "shelf"),
            Triple("阅读历史", Icons.Rounded.History, "history"),
            Triple("个人资料", Icons.Rounded.Edit, "profile"),
        ).forEach { (label, icon, key) ->
            Column(
                modifier = Modifier.weight(1f).clickable { onNavigateSub(key) },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = McyPink)
                Spacer(Modifier.height(4.dp))
                Text(label, color = McyInk, fontSize = 12.5.sp)
            }
        }
    }
}

// One switch per option, in the options' order; the switches keep their state while the page is open.
@Composable
fun ToggleSettingItems(options: List<String>) {
    // All switches start on. The list is remembered per options value, so a different list
    // rebuilds it and turns every switch back on; for example, 3 options give [true, true, true].
    // Toggling only changes this in-memory list and tells the caller nothing.
    val checked = remember(options) { mutableStateListOf(*Array(options.size) { true }) }
    Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(Color.White)) {
        options.forEachIndexed { index, option ->
            if (index > 0) ProfileDivider()
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(option, color = McyInk, fontSize = 14.5.sp, modifier = Modifier.weight(1f))
                Switch(
                    checked = checked[index],
                    onCheckedChange = { checked[index] = it },
                    colors = SwitchDefaults.colors(checkedTrackColor = McyPink),
                )
            }
        }
    }
}

/**
 * These four composables only emit fixed strings for the token dialog's confirm button, dismiss
 * button, title and field label.
 */
@Composable
fun TokenDialogConfirmLabel() = Text("保存并生效")

@Composable
fun TokenDialogDismissLabel() = Text("取消")

@Composable
fun TokenDialogTitle() = Text("satoken 热替换")

@Composable
fun TokenFieldLabel() = Text("satoken")
