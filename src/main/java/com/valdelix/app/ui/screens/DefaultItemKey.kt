/*
 * A key function that ignores its item and always returns null.
 */
package com.valdelix.app.ui.screens

object DefaultItemKey : (Any) -> Any? {

    override fun invoke(item: Any): Any? = null
}
