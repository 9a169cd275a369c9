package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiComic

// Default content type: every item maps to null.
internal object FavoritesNoContentType : (ApiComic) -> Any? {

    /**
     * Null gives every comic the same content type, so any item can reuse another's layout.
     */
    override fun invoke(comic: ApiComic): Any? = null
}
