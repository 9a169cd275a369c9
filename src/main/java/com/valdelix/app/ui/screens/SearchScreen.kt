/*
 * Implements the search page as a top bar (back arrow, text field and search button) over a list
 * that switches between three views. Before any search is submitted, the list shows history chips
 * and the hot words loaded on entry. While a search runs it shows a spinner, and afterwards a
 * result count and a three-column grid. All state lives in SearchScreen and is passed, holder by
 * holder, to performSearch, which updates it from outside the composable. The hot words item
 * receives the same holders.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.network.ApiComic
import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.ApiSearchHotWord
import com.valdelix.app.network.McyApiService
import com.valdelix.app.ui.components.BackArrow
import com.valdelix.app.ui.theme.McyInk
import com.valdelix.app.ui.theme.McyInk2
import com.valdelix.app.ui.theme.McyInk3
import com.valdelix.app.ui.theme.McyPink
import com.valdelix.app.ui.theme.McySurface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 搜索页：热搜榜、搜索历史与搜索结果。
@Composable
fun SearchScreen(
    onBack: () -> Unit,
    onOpenBook: (String, String) -> Unit,
    onShowToast: (String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val hotWords = remember { mutableStateOf<List<ApiSearchHotWord>>(emptyList()) }
    val history = remember { mutableStateListOf<String>() }
    val query = remember { mutableStateOf("") }
    val submittedQuery = remember { mutableStateOf("") }
    val searching = remember { mutableStateOf(false) }
    val results = remember { mutableStateOf<List<ApiComic>>(emptyList()) }
    // Binds the screen's state holders once, so the keyboard action, the search button and the
    // history chips all run the same search with only the keyword changing.
    val search = { keyword: String -> performSearch(onShowToast, history, scope, query, submittedQuery, searching, results, keyword) }

    // Runs once while the screen stays composed. On any non-Success result, the hot word list
    // stays empty.
    LaunchedEffect(Unit) {
        (McyApiService.searchRanking() as? ApiResult.Success)?.let { hotWords.value = it.data }
    }

    Column(modifier = Modifier.fillMaxSize().background(McySurface)) {
        Row(
            modifier = Modifier.fillMaxWidth().background(Color.White).statusBarsPadding().padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BackArrow(onBack)
            Box(
                modifier = Modifier.weight(1f).clip(RoundedCornerShape(999.dp)).background(McySurface).padding(horizontal = 14.dp, vertical = 9.dp),
            ) {
                // The hint is drawn under the text field in the same Box. It disappears as soon as
                // anything is typed.
                if (query.value.isEmpty()) Text("搜索漫画名", color = McyInk3, fontSize = 14.sp)
                BasicTextField(
                    value = query.value,
                    onValueChange = { query.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    textStyle = TextStyle(color = McyInk, fontSize = 14.sp),
                    cursorBrush = SolidColor(McyPink),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { search(query.value) }),
                )
            }
            // Tapping 搜索 searches the current field text, the same as the keyboard's search
            // action.
            Text(
                "搜索",
                color = McyPink,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.clickable { search(query.value) }.padding(horizontal = 12.dp, vertical = 8.dp),
            )
        }
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The views are checked in this order: nothing submitted yet, then a running search,
            // then results.
            if (submittedQuery.value.isEmpty()) {
                if (history.isNotEmpty()) {
                    item {
                        Text("搜索历史", color = McyInk, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                        Row(modifier = Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // New words are inserted at the front, so these are the six most
                            // recent distinct searches.
                            history.take(6).forEach { word ->
                                Text(
                                    word,
                                    color = McyInk2,
                                    fontSize = 12.5.sp,
                                    modifier = Modifier.clip(RoundedCornerShape(999.dp)).background(Color.White).clickable { search(word) }.padding(horizontal = 12.dp, vertical = 5.dp),
                                )
                            }
                        }
                    }
                }
                // The hot words item gets every holder that performSearch uses, along with the hot
                // word list itself.
                item { HotWordsItemContent(hotWords, onShowToast, scope, history, query, submittedQuery, searching, results)(this) }
            } else if (searching.value) {
                item { Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = McyPink) } }
            } else {
                // The count item reads the results and the submitted word from their state
                // holders.
                item { SearchResultCount(results, submittedQuery) }
                // Results are laid out three per row. For example, 7 comics give rows of 3, 3 and
                // 1.
                val rows = results.value.chunked(3)
                items(rows.size) { r ->
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        rows[r].forEach { comic ->
                            ApiComicCard(comic, Modifier.weight(1f), 1.33f, true, false) { onOpenBook(comic.id, comic.name) }
                        }
                        // Spacers fill the missing slots so card widths stay equal. A row of 1
                        // gets 2 spacers, and a full row gets none.
                        repeat(3 - rows[r].size) { Spacer(Modifier.weight(1f)) }
                    }
                }
            }
        }
    }
}

// Searches for [keyword]: a blank keyword is refused with a toast; otherwise it becomes the query,
// goes to the front of the history, and the results replace the previous ones.
internal fun performSearch(
    onShowToast: (String) -> Unit,
    history: SnapshotStateList<String>,
    scope: CoroutineScope,
    query: MutableState<String>,
    submittedQuery: MutableState<String>,
    searching: MutableState<Boolean>,
    results: MutableState<List<ApiComic>>,
    keyword: String,
) {
    // Surrounding spaces are dropped first. So "  abc " is searched, shown and stored as "abc",
    // and an all-space keyword counts as empty.
    val word = keyword.trim()
    // On an empty keyword nothing else changes: the field, history, results and view stay as they
    // were.
    if (word.isEmpty()) {
        onShowToast("请输入要搜索的漫画名")
        return
    }
    // Writing the trimmed word back into the field means a tapped history chip also shows its word
    // there.
    query.value = word
    submittedQuery.value = word
    // Removing before inserting keeps one entry per word. For example, history [a, b, c] with a
    // search for b becomes [b, a, c]. The list has no cap here; only six entries are displayed.
    history.remove(word)
    history.add(0, word)
    // The request runs in the screen's composition scope, so leaving the page cancels it.
    scope.launch {
        // searching is raised only once the coroutine starts. It is lowered after whichever result
        // branch ran.
        searching.value = true
        // Every ApiResult case replaces the results, so an error or a VIP refusal leaves an empty
        // list rather than the previous results. In both of those cases the result's message is
        // shown as a toast.
        when (val r = McyApiService.comicSearch(word)) {
            is ApiResult.Success -> results.value = r.data
            is ApiResult.Error -> { results.value = emptyList(); onShowToast(r.message) }
            is ApiResult.VipRequired -> { results.value = emptyList(); onShowToast(r.message) }
        }
        searching.value = false
    }
}
