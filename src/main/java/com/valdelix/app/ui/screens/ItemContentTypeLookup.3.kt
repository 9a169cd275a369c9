package com.valdelix.app.ui.screens

internal class ItemContentTypeLookup(
	private val contentType: (Any) -> Any,
	private val items: List<Any>,
): (Int) -> Any? {
	/**
	 * Maps a list index to its item's content type; index must be in range.
	 */
	override fun invoke(index: Int) = contentType(items[index])
}
