/*
 * Gives every index of the comic list a null content type, and an index outside the list throws.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiComic

internal class FullRankContentType(
    private val items: List<ApiComic>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
