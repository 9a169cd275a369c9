/*
 * Turns a per-item contentType lambda into an index-based one by reading items[index].
 */
package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiShelfItem

private class RealShelfItemContentType(
    private val contentType: (ApiShelfItem) -> Any?,
    private val items: List<ApiShelfItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = contentType(items[index])
}
