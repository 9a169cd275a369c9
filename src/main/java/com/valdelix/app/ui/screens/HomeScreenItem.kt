/*
 * Shows the hero banner section in a lazy list item and routes each banner tap to a comic. The hot
 * list and ranking preview are read from shared state when the tap happens, not when the item is
 * composed.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.valdelix.app.network.ApiComic
import com.valdelix.app.network.ApiRankingPreview

@Composable
internal fun LazyItemScope.HomeScreenItem(
    isBoyChannel: Boolean,
    accent: Color,
    heroItems: List<HeroDisplayItem>,
    onSelectChannel: (String) -> Unit,
    onOpenSearch: () -> Unit,
    onClickMessageReserve: () -> Unit,
    onOpenBook: (String, String) -> Unit,
    hotList: MutableState<List<ApiComic>>,
    rankPreview: MutableState<ApiRankingPreview?>
) {
    HeroBannerSection(
        isBoyChannel,
        accent,
        heroItems,
        onSelectChannel,
        onOpenSearch,
        onClickMessageReserve
    ) { item ->
        val comicId = item.comicId
        // Both null and blank ids count as missing, so a whitespace-only id takes the fallback
        // path.
        if (!comicId.isNullOrBlank()) {
            onOpenBook(comicId, item.title)
            return@HeroBannerSection
        }
        // Banner without a comic: fall back to the first hot or overall-ranking comic
        val top = hotList.value.firstOrNull() ?: rankPreview.value?.zong?.firstOrNull()
        // If both lists are empty or the preview is null, the tap does nothing.
        top?.let {
            onOpenBook(it.id, it.name)
        }
    }
}
