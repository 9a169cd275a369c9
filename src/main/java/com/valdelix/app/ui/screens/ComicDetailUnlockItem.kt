/*
 * Draws a locked-chapter card inside a lazy list item that asks the reader to watch a reward video
 * to unlock the chapter. The class holds the screen's shared mutable state holders and callbacks.
 * Its content composable reads only the blocked message for display. When the button is tapped, it
 * passes every holder, plus the current chapter index and chapter list, to
 * comicDetailScreenUnlockAndLoadChapter. The class itself only draws the prompt and wires up the
 * click.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.WorkspacePremium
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdelix.app.network.ApiChapter
import com.valdelix.app.network.ApiChapterPage
import com.valdelix.app.ui.theme.mcyGold
import com.valdelix.app.ui.theme.mcyNightBg
import com.valdelix.app.ui.theme.pinkGradientBrush

import kotlinx.coroutines.CoroutineScope

/**
 * These constructor values are the same state holders used elsewhere on the screen, not copies.
 * Writes made through them by the unlock call therefore reach every other reader of those holders.
 */
internal class ComicDetailUnlockItem(
    private val onUnlockChapterByRewardAd: (
        onResult: (Boolean) -> Unit,
    ) -> Unit,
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
    private val onShowInterstitial: (
        onResult: () -> Unit,
    ) -> Unit,
    private val chapters: MutableState<List<ApiChapter>>,
) {
    @Composable
    fun LazyItemScope.content() {
        // Reading vipBlockedMsg.value during composition subscribes the card to that state. When
        // the message changes, the card recomposes with the new text. When it is null, the default
        // prompt below is shown.
        val blockedMsg = vipBlockedMsg.value
        // The click lambda is remembered with every dependency as a key, so it is rebuilt only
        // when one of those objects is replaced. The state holders are the keys, not their values,
        // so a value change does not recreate the lambda. That is why the index and the chapter
        // list are read inside it.
        val onUnlockClicked = remember(
            onUnlockChapterByRewardAd,
            unlockedVersion,
            onShowToast,
            activeChapterIdx,
            scope,
            loadingPages,
            vipBlockedMsg,
            comicId,
            pages,
            vipBlockedCode,
            listState,
            onShowInterstitial,
            chapters
        ) {
            {
                // The index is read at tap time, not at composition time. For example, if
                // activeChapterIdx moved from 3 to 4 after the lambda was remembered, the call
                // still receives 4.
                val index = activeChapterIdx.intValue
                val allChapters = chapters.value
                // This call receives the live state holders together with the index and
                // chapter-list snapshot taken just above.
                comicDetailScreenUnlockAndLoadChapter(
                    onUnlockChapterByRewardAd = onUnlockChapterByRewardAd,
                    onShowToast = onShowToast,
                    onShowInterstitial = onShowInterstitial,
                    unlockedVersion = unlockedVersion,
                    scope = scope,
                    activeChapterIdx = activeChapterIdx,
                    comicId = comicId,
                    loadingPages = loadingPages,
                    vipBlockedMsg = vipBlockedMsg,
                    pages = pages,
                    vipBlockedCode = vipBlockedCode,
                    listState = listState,
                    index = index,
                    allChapters = allChapters,
                )
            }
        }

        // The modifier order sets the layout. The outer 20dp padding leaves a margin, then the
        // rounded clip and background fill what remains, then the 24dp padding insets the content.
        // Reordering these would change which area is clipped and coloured.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(mcyNightBg)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = Icons.Rounded.WorkspacePremium,
                contentDescription = null,
                modifier = Modifier.size(44.dp),
                tint = mcyGold,
            )
            Spacer(Modifier.height(10.dp))
            Text(
                text = blockedMsg ?: "本章节需观看激励视频解锁",
                fontSize = 16.sp,
                fontWeight = FontWeight.Black,
                color = Color.White,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = "完整观看激励视频获取奖励后立即解锁阅读",
                fontSize = 12.5.sp,
                color = Color.White.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(16.dp))

            // Button to watch reward ad
            val btnModifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(999.dp))
                .background(pinkGradientBrush)
                .clickable(onClick = onUnlockClicked)
                .padding(vertical = 12.dp)

            // In the button modifier, clip comes before background and clickable, so the gradient
            // and the press ripple both follow the pill shape. The vertical padding is applied
            // after clickable, so the padded area still responds to taps.
            Box(modifier = btnModifier, contentAlignment = Alignment.Center) {
                Text(
                    text = "看激励视频免费解锁本章节",
                    fontSize = 14.5.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.White,
                )
            }
        }
    }
}
