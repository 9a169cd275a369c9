/*
 * Adapts an open-book callback into a no-argument click handler that passes the comic's id and
 * name.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiComic

internal class FavoriteBookClick(
    private val onOpenBook: (String, String) -> Unit,
    private val comic: ApiComic,
) : () -> Unit {

    override fun invoke() {
        onOpenBook(comic.id, comic.name)
    }
}
