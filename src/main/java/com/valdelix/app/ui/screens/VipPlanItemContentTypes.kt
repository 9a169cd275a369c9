/*
 * Turns a per-item content-type function into an index lookup over items.
 */
package com.valdelix.app.ui.screens

/** 按下标取列表项的内容类型 */
class VipPlanItemContentTypes(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int) : Any? {
        return contentType(items[index])
    }
}
