/*
 * A content-type function that ignores the item and returns null.
 */
package com.valdelix.app.ui.screens

/** 列表项默认的内容类型：始终为 null */
object VipPlanNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) : Nothing? {
        return null
    }
}
