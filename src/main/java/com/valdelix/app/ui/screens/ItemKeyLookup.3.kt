package com.valdelix.app.ui.screens

internal class ItemKeyLookup(
	private val key: (Any) -> Any,
	private val items: List<Any>,
): (Int) -> Any? {
	/**
	 * Maps a list index to its item's key; index must be in range.
	 */
	override fun invoke(index: Int) = key(items[index])
}
