package com.valdelix.app.ui.screens

// items 的 contentType 桥：按下标取条目，交给 contentType 回调。
class ItemContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {

    /**
     * Maps a list position to that item's content type; index must be in range.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
