/*
 * Draws one capsule-shaped tab in a lazy list of gift tabs. The tab is highlighted when its index
 * equals the shared selected-tab state, and tapping it writes its index into that state, so all
 * tabs recompose against one value. invoke lets an instance be called with a LazyItemScope and an
 * index, and forwards to Content.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.ui.theme.mcyInk2
import com.valdelix.app.ui.theme.mcyPink
import com.valdelix.app.ui.theme.mcySurface

internal class GiftTabItem(
	private val selectedGiftTab: MutableIntState,
	private val giftTabs: List<Pair<String, String>>,
){
	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		scope.Content(index)
	}

	@Composable
	internal fun LazyItemScope.Content(i: Int) {
		// Reading intValue here subscribes this tab to selection changes; if the selected index is
		// 1, only tab 1 gets sel true.
		val sel = selectedGiftTab.intValue == i
		// The 999.dp radius turns the box into a full pill. i must be a valid index into giftTabs,
		// and only the first element of each pair is shown.
		Box(Modifier.clip(RoundedCornerShape(999.dp)).background(if (sel) mcyPink else mcySurface).clickable { selectedGiftTab.intValue = i }.padding(horizontal = 12.dp, vertical = 5.dp), contentAlignment = Alignment.TopStart) { Text(giftTabs[i].first, fontSize = 12.sp, color = if (sel) Color.White else mcyInk2, fontWeight = FontWeight.Bold) }
	}
}
