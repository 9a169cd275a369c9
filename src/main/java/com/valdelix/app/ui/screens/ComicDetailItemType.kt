package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiChapterPage

class ComicDetailItemType(
    private val items: List<ApiChapterPage>
) : Function1<Int, Any?> {
    // No content type is set for the pages, so every item maps to null.
    override fun invoke(index: Int): Any? {
        // Still indexes the list, so an out-of-range index throws, as in the key lookup.
        items[index]
        return null
    }
}
