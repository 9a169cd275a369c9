/*
 * Wraps a key function of index and page so callers pass only an index.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiChapterPage

class ComicDetailItemKey(
    private val key: (index: Int, item: ApiChapterPage) -> Any,
    private val items: List<ApiChapterPage>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // An index outside items throws before the key function runs.
        return key(index, items[index])
    }
}
