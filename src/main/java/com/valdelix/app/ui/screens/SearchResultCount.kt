/*
 * Shows the line above search results: a not-found message quoting the submitted query when the
 * list is empty, otherwise how many works were found.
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
internal fun LazyItemScope.SearchResultCount(results: MutableState<List<ApiComic>>, submittedQuery: MutableState<String>) {
    // Reading both states' values here makes the text recompose whenever the results or the query
    // change.
    Text(
        if (results.value.isEmpty()) "没找到「${submittedQuery.value}」相关作品" else "找到 ${results.value.size} 部相关作品",
        color = mcyInk2, fontSize = 13.sp
    )
}
