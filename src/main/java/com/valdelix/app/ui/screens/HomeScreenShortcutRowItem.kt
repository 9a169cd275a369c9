/*
 * Shows the home-feed shortcut row below a 14dp spacer. It forwards four navigation callbacks to
 * ShortcutRow in the order rank, favourites, guoman, category.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 首页快捷入口行 */
internal class HomeScreenShortcutRowItem(
    private val onOpenRank: () -> Unit,
    private val onOpenFav: () -> Unit,
    private val onOpenGuoman: () -> Unit,
    private val onOpenCategory: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
            Spacer(Modifier.height(14.dp))
            // The arguments are positional, so they must match ShortcutRow's parameter order or
            // taps will open the wrong screen.
            ShortcutRow(
                onOpenRank,
                onOpenFav,
                onOpenGuoman,
                onOpenCategory,
            )
    }
}
