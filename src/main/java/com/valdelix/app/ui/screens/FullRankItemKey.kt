/*
 * Builds each item key by passing the index and the comic at that index to the supplied key
 * function.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiComic

internal class FullRankItemKey(
    private val key: (Int, ApiComic) -> Any,
    private val items: List<ApiComic>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
