/*
 * Shows a caption counting the comics in the favorites list; for example, 3 comics give "共 3 部作品".
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import com.valdelix.app.network.ApiComic
import com.valdelix.app.ui.theme.mcyInk2

@Composable
internal fun LazyItemScope.FavoritesCountItem(
    list: MutableState<List<ApiComic>>,
) {
    // Reading list.value here makes the caption recompose whenever the state is given a new list.
    Text(
        "共 ${list.value.size} 部作品",
        color = mcyInk2,
        fontSize = 13.sp,
    )
}
