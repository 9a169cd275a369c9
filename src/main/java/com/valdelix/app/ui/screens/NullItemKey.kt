/*
 * A function object that returns null for any item it receives.
 */
package com.valdelix.app.ui.screens

internal object NullItemKey: (Any?) -> Any? {
	override fun invoke(item: Any?) = null
}
