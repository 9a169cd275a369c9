package com.valdelix.app.ui.screens

// Maps an item index to the key of the item at that index.
class CompanionItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * index must lie in 0 until items.size, or the lookup throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
