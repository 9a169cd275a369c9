package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiChapter

internal class ItemsIndexedContentType(
  private val items: List<ApiChapter>
) : (Int) -> Any? {
  override fun invoke(i: Int): Any? {
    // Out-of-range i throws; null puts all rows in one content type, so any row's layout can be
    // reused for another.
    items[i]
    return null
  }
}
