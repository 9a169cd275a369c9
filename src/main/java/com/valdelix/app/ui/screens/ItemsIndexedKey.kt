package com.valdelix.app.ui.screens

import com.valdelix.app.network.ApiChapter

internal class ItemsIndexedKey(
  private val key: (Int, ApiChapter) -> Any,
  private val items: List<ApiChapter>
) : (Int) -> Any {
  /**
   * Passes the position and its element to key. Throws for i outside items; keys must be unique
   * across rows.
   */
  override fun invoke(i: Int): Any = key(i, items[i])
}
