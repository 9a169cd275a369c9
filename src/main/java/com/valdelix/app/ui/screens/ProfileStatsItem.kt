/*
 * Shows a profile summary card as a lazy-list item: a white rounded row of three evenly spaced
 * stat columns built from an optional ApiUserInfo, with fallback text when the info is null.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.valdelix.app.network.ApiUserInfo

@Composable
internal fun LazyItemScope.ProfileStatsItem(userInfo: ApiUserInfo?) {
    // Modifier order matters: the first padding leaves a side margin outside the card, clip comes
    // before background so the white fill is rounded, and the last padding adds space inside the
    // card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(Color.White)
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // A null user or null balance shows "0".
        StatColumn((userInfo?.balance ?: 0).toString(), "漫币余额")
        StatColumn(userInfo?.gender ?: "未知", "性别")
        // Only an explicit true picks the first label; false and null both fall through to the
        // second.
        StatColumn(if (userInfo?.isComicVip == true) "已开通" else "待领取", "会员状态")
    }
}
