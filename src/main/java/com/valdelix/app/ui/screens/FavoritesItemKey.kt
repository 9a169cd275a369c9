/*
 * Turns a per-comic key function into an index lookup for lazy-list item keys.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiComic

internal class FavoritesItemKey(
    private val key: (ApiComic) -> Any,
    private val items: List<ApiComic>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])
}
