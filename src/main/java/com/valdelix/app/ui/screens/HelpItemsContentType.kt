/*
 * Applies contentType to items[index]; an out-of-range index throws.
 */
package com.valdelix.app.ui.screens

private fun helpItemsContentType(
    contentType: (Any?) -> Any?,
    items: List<Any?>,
    index: Int,
): Any? = contentType(items[index])
