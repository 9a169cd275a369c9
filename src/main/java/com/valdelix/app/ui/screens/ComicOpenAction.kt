/*
 * Adapts a comic and an open callback into a no-argument function that passes its id and name.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiComic

/** Opens [comic] through [onOpenBook]. */
internal class ComicOpenAction(
    private val onOpenBook: (String, String) -> Unit,
    private val comic: ApiComic,
) : () -> Unit {
    override fun invoke() {
        onOpenBook(comic.id, comic.name)
    }
}
