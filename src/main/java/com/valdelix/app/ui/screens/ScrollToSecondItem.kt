/*
 * Animates a lazy list so the item at index 1 becomes the first visible item.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToSecondItem(listState: LazyListState) {
    listState.animateScrollToItem(1)
}
