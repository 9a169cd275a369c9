/*
 * Packages every argument that loadChapter needs into a no-argument function object, so a chapter
 * load can be passed wherever a () -> Unit callback is expected.
 */
package com.valdelix.app.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valdelix.app.network.ApiChapter
import com.valdelix.app.network.ApiChapterPage
import kotlinx.coroutines.CoroutineScope

internal class ChapterLoadAction(
    private val idx: Int,
    private val chapters: MutableState<List<ApiChapter>>,
    private val scope: CoroutineScope,
    private val activeChapterIdx: MutableIntState,
    private val comicId: String,
    private val onShowToast: (String) -> Unit,
    private val loadingPages: MutableState<Boolean>,
    private val vipBlockedMsg: MutableState<String?>,
    private val pages: MutableState<List<ApiChapterPage>>,
    private val vipBlockedCode: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // chapters.value is read here, when the action is invoked rather than when it is built, so
        // the load sees the list as it is at that moment.
        loadChapter(
            scope,
            activeChapterIdx,
            comicId,
            onShowToast,
            loadingPages,
            vipBlockedMsg,
            pages,
            vipBlockedCode,
            idx,
            chapters.value,
        )
    }
}
