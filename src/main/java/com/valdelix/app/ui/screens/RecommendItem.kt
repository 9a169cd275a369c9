/*
 * Emits a recommendation section header inside a lazy list item, spaced above and below, whose tap
 * calls onOpenCategory; it draws no items itself.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class RecommendItem(
    private val onOpenCategory: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope): Unit = with(scope) {
        Spacer(Modifier.height(20.dp))
        SectionHeader("猜你喜欢", onOpenCategory)
        Spacer(Modifier.height(10.dp))
    }
}
