package com.valdelix.app.ui.screens

class ItemContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {

    /**
     * Maps a list position to that item's content type; index must be in range.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
