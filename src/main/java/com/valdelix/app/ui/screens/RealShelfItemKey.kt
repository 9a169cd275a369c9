/*
 * Turns a per-item key lambda into an index-based key function by reading items[index].
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiShelfItem

private class RealShelfItemKey(
    private val key: (ApiShelfItem) -> Any,
    private val items: List<ApiShelfItem>,
) : Function1<Int, Any> {
    override fun invoke(index: Int) = key(items[index])
}
