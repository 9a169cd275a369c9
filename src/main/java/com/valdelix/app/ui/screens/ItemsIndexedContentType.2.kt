package com.valdelix.app.ui.screens

private class ItemsIndexedContentType(
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * Always yields null, since items holds no nulls, so all items share one content type.
     */
    override operator fun invoke(index: Int): Any? = items[index]?.let { null }
}
