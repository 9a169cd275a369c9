/*
 * A click handler that, when invoked, passes the shelf item's comicId and name to onOpenBook.
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiShelfItem

internal class RealShelfOpenBookClick(
    private val onOpenBook: (String, String) -> Unit,
    private val item: ApiShelfItem,
) : Function0<Unit> {
    override fun invoke() {
        onOpenBook(item.comicId, item.name)
    }
}
