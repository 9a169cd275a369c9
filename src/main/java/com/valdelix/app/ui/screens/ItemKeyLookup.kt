package com.valdelix.app.ui.screens

// items 的 key 桥：按下标取条目，交给 key 回调。
class ItemKeyLookup(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {

    /**
     * Maps a list position to that item's key; index must be in range.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
