/*
 * Animates the lazy list so that the item at index 2 scrolls into view.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyListState

private suspend fun comicDetailScrollToItem2(listState: LazyListState) {
    listState.animateScrollToItem(2)
}
