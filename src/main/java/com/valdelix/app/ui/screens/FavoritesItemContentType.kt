/*
 * Turns a per-comic content-type function into an index lookup over a fixed comic list.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiComic

internal class FavoritesItemContentType(
    private val contentType: (ApiComic) -> Any?,
    private val items: List<ApiComic>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
