/*
 * A function that ignores its argument and always returns null.
 */
package com.valdelix.app.ui.screens

private object RealShelfNullKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?) = null
}
