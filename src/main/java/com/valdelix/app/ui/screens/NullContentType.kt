package com.valdelix.app.ui.screens

// items 的默认 contentType：恒为 null。
private object NullContentType : (Any?) -> Any? {
    /**
     * One shared type for every item lets any item's layout be reused for another.
     */
    override fun invoke(item: Any?): Any? = null
}
