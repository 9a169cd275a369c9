/*
 * Handles a tap on one chapter row, choosing between two loading paths by the locked flag captured
 * when the object was built. A locked chapter goes through comicDetailScreenUnlockAndLoadChapter
 * with a snapshot of the current chapter list and recheckBeforeAd set. An unlocked chapter wraps a
 * ChapterLoadAction and hands it to onSelectChapterAd, which decides when to run it. Both paths
 * share the same mutable screen state holders.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valdelix.app.network.ApiChapter
import com.valdelix.app.network.ApiChapterPage
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
internal class ChapterItemClick(
  private val locked: Boolean,
  private val idx: Int,
  private val onSelectChapterAd: (() -> Unit) -> Unit,
  private val chapters: MutableState<List<ApiChapter>>,
  private val onUnlockChapterByRewardAd: ((Boolean) -> Unit) -> Unit,
  private val onShowToast: (String) -> Unit,
  private val onShowInterstitial: ((() -> Unit) -> Unit),
  private val unlockedVersion: MutableIntState,
  private val scope: CoroutineScope,
  private val activeChapterIdx: MutableIntState,
  private val comicId: String,
  private val loadingPages: MutableState<Boolean>,
  private val vipBlockedMsg: MutableState<String?>,
  private val pages: MutableState<List<ApiChapterPage>>,
  private val vipBlockedCode: MutableIntState,
  private val listState: LazyListState
) : () -> Unit {
  override fun invoke() {
    // locked is a value fixed at construction, so an instance goes stale once the chapter unlocks;
    // callers must rebuild it when lock state changes.
    if (locked) {
      // 锁定章节:走解锁流程后再加载
      comicDetailScreenUnlockAndLoadChapter(
        onUnlockChapterByRewardAd, onShowToast, onShowInterstitial, unlockedVersion,
        scope, activeChapterIdx, comicId, loadingPages, vipBlockedMsg, pages,
        vipBlockedCode, listState, idx, chapters.value,
        recheckBeforeAd = true,
      )
      // Returning here keeps a locked tap from also starting the select-chapter ad path below.
      return
    }
    // 未锁定章节:经选章广告回调后加载
    onSelectChapterAd(
      ChapterLoadAction(
        idx, chapters, scope, activeChapterIdx, comicId,
        onShowToast, loadingPages, vipBlockedMsg, pages, vipBlockedCode,
      ),
    )
  }
}
