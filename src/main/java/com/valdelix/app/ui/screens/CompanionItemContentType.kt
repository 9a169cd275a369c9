package com.valdelix.app.ui.screens

// Maps an item index to the content type of the item at that index.
class CompanionItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * The index must be valid for items; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
