/*
 * Shows a home-feed entry with the midnight promo banner. It passes the channel flag and a handler
 * that asks the supplied callback to switch to the "priv" channel.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 深夜频道推广横幅，点击切换到 "priv" 频道 */
internal class HomeScreenChannelPromoItem(
    private val isBoyChannel: Boolean,
    private val onSelectChannel: (String) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
            Spacer(Modifier.height(14.dp))
            // Keyed on onSelectChannel, so the same lambda instance is kept across recompositions
            // and rebuilt only when the callback changes.
            val openPrivateChannel = remember(onSelectChannel) {
                { onSelectChannel("priv") }
            }
            MidnightPromoBanner(
                isBoyChannel,
                openPrivateChannel,
            )
    }
}
