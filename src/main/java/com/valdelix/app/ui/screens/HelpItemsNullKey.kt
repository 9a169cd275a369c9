/*
 * Returns null for every item and ignores its argument entirely.
 */
package com.valdelix.app.ui.screens

private fun helpItemsNullKey(item: Any?): Any? = null
