package com.valdelix.app.ui.screens

private class ItemsIndexedKey(
    private val items: List<Any>,
    private val key: (index: Int, item: Any) -> Any,
) : (Int) -> Any {
    /**
     * Passes the position and its element to key; index must be within items.
     */
    override operator fun invoke(index: Int): Any = key(index, items[index])
}
