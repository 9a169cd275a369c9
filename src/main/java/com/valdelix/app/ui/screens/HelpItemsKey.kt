/*
 * Applies key to items[index], giving a non-null key; bad indices throw.
 */
package com.valdelix.app.ui.screens

private fun helpItemsKey(
    key: (Any?) -> Any,
    items: List<Any?>,
    index: Int,
): Any = key(items[index])
