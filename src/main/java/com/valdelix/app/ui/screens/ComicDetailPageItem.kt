/*
 * Renders one chapter page from a fixed list as a full-width image, choosing the page by its
 * position in a lazy list.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.valdelix.app.network.ApiChapterPage
import com.valdelix.app.ui.components.McyImage

class ComicDetailPageItem(
    private val items: List<ApiChapterPage>
) {
    @Composable
    fun Content(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, or this lookup throws.
        val page = items[index]
        // FillWidth scales the image to the row's width, and the 240 dp minimum means a row never
        // measures shorter than that, whatever the image height.
        McyImage(
            url = page.img,
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 240.dp)
        )
    }
}
