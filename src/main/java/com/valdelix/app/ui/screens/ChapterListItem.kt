/*
 * Draws one chapter entry of a lazy list as a rounded chip that shows the chapter number and, for
 * locked chapters, a lock icon. The entry is highlighted when its index equals activeChapterIdx.
 * Reading activeChapterIdx and unlockedVersion during composition makes the row recompose when
 * either changes. Tapping runs a remembered ChapterItemClick built from the same shared state
 * holders.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.network.ApiChapter
import com.valdelix.app.network.ApiChapterPage
import com.valdelix.app.network.ApiComic
import com.valdelix.app.ui.theme.mcyGold
import com.valdelix.app.ui.theme.mcyInk
import com.valdelix.app.ui.theme.mcyPink
import com.valdelix.app.ui.theme.mcyPinkBorder
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the screen-wide state and callbacks once, so the lazy list only passes an index for each
 * row.
 */
@Suppress("FunctionName")
internal class ChapterListItem(
  private val items: List<ApiChapter>,
  private val onUnlockChapterByRewardAd: ((Boolean) -> Unit) -> Unit,
  private val unlockedVersion: MutableIntState,
  private val onShowToast: (String) -> Unit,
  private val activeChapterIdx: MutableIntState,
  private val scope: CoroutineScope,
  private val loadingPages: MutableState<Boolean>,
  private val vipBlockedMsg: MutableState<String?>,
  private val comicId: String,
  private val pages: MutableState<List<ApiChapterPage>>,
  private val vipBlockedCode: MutableIntState,
  private val listState: LazyListState,
  private val onShowInterstitial: ((() -> Unit) -> Unit),
  private val chapters: MutableState<List<ApiChapter>>,
  private val onSelectChapterAd: (() -> Unit) -> Unit,
  private val comicInfo: MutableState<ApiComic?>
) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope, i: Int) {
    // i must be a valid index into items, the same list the lazy list iterates, or this throws.
    val c = items[i]
    // Compares list position, not chapter sort, so index 3 is active only when activeChapterIdx
    // holds 3.
    val active = i == activeChapterIdx.intValue
    // 读取 unlockedVersion,解锁后重新计算锁定状态
    val locked = unlockedVersion.intValue >= 0 && isChapterLocked(comicInfo, c)
    val shape = RoundedCornerShape(10.dp)
    // Clip comes first, so the background and the touch ripple stay inside the rounded shape.
    // Padding comes last, so it sits inside the clickable, coloured area.
    val itemModifier = Modifier
      .clip(shape)
      .background(if (active) mcyPink else Color.White)
      .border(1.dp, if (active) mcyPink else mcyPinkBorder, shape)
      .clickable(onClick = remember(
        locked, onUnlockChapterByRewardAd, unlockedVersion, onShowToast,
        activeChapterIdx, scope, loadingPages, vipBlockedMsg, comicId, pages,
        vipBlockedCode, listState, onShowInterstitial, i, chapters, onSelectChapterAd
      ) {
        // The keys include locked and i, so a row that becomes unlocked, or is reused for another
        // index, gets a new handler instead of one holding the old captured values.
        ChapterItemClick(
          locked, i, onSelectChapterAd, chapters, onUnlockChapterByRewardAd,
          onShowToast, onShowInterstitial, unlockedVersion, scope, activeChapterIdx,
          comicId, loadingPages, vipBlockedMsg, pages, vipBlockedCode, listState
        )
      })
      .padding(horizontal = 12.dp, vertical = 7.dp)
    Row(
      modifier = itemModifier,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The label uses the chapter's sort field, not its position, so a chapter with sort 12 shows
      // 12 wherever it sits in the list.
      Text(
        text = "第${c.sort}话",
        color = if (active) Color.White else mcyInk,
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Bold
      )
      // The icon appears only for locked chapters. Its tint switches to gold on the active pink
      // background so it stays visible.
      if (locked) {
        Spacer(Modifier.width(4.dp))
        // The second argument is the icon's content description, read by accessibility services.
        Icon(
          Icons.Rounded.Lock,
          "看视频解锁",
          modifier = Modifier.size(12.dp),
          tint = if (active) mcyGold else mcyPink
        )
      }
    }
  }
}
