/*
 * Maps a list index to that item's key via the key function.
 */
package com.valdelix.app.ui.screens

/** 按下标取列表项的 key */
class VipPlanItemKeys(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int) : Any? {
        return key(items[index])
    }
}
