/*
 * Builds the companion tab and the AI role chat page as two Compose screens that load their data
 * from McyApiService and hand navigation, ads and VIP steps back to the caller through callbacks.
 * CompanionScreen loads roles and sessions in parallel when it first enters composition, rotates
 * the role order on each refresh tick and can draw a VIP mask with a back-confirmation overlay
 * above the list. AiChatScreen opens a chat session for one role, seeds the message list from
 * history or an opening line, and sends one message at a time. A sending flag blocks a second send
 * and shows a typing row until the reply arrives.
 */
package com.valdelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Send
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdelix.app.network.ApiChatMessage
import com.valdelix.app.network.ApiCompanionSession
import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.ApiRoleCompanion
import com.valdelix.app.network.McyApiService
import com.valdelix.app.ui.components.AssetImage
import com.valdelix.app.ui.components.SubPageHeader
import com.valdelix.app.ui.theme.mcyGold
import com.valdelix.app.ui.theme.mcyInk
import com.valdelix.app.ui.theme.mcyInk2
import com.valdelix.app.ui.theme.mcyInk3
import com.valdelix.app.ui.theme.mcyNightBg
import com.valdelix.app.ui.theme.mcyPink
import com.valdelix.app.ui.theme.mcyPinkSoft
import com.valdelix.app.ui.theme.mcySurface
import com.valdelix.app.ui.theme.pinkGradientBrush

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// ═══════════════════════════════════════════════════════════
// 漫次元 – 角色陪伴 Tab
// ═══════════════════════════════════════════════════════════
@Composable
fun CompanionScreen(
    showVipMask: Boolean,
    onDismissMask: () -> Unit,
    onClickVipQueueAd: () -> Unit,
    onLeaveToHomeWithAd: () -> Unit,
    onClickRoleChatAd: (roleName: String) -> Unit,
    onShowToast: (String) -> Unit,
) {
    // Set only by the mask's back button and cleared by the overlay's own actions, so the
    // back-confirmation overlay can appear only while the VIP mask is shown.
    var showOverlay by remember { mutableStateOf(false) }
    // The state object itself is kept, not just its value, so CompanionRecommendHeader can receive
    // it and write new ticks that recompute listRoles here.
    val refreshRotateTickState = remember { mutableIntStateOf(0) }
    var refreshRotateTick by refreshRotateTickState
    // Starts as true so the first frame shows the loading placeholder rather than an empty list.
    var loading by remember { mutableStateOf(true) }
    var roles by remember { mutableStateOf<List<ApiRoleCompanion>>(emptyList()) }
    var sessions by remember { mutableStateOf<List<ApiCompanionSession>>(emptyList()) }

    // Keyed on Unit, so it runs once each time this screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        loading = true
        // Both requests start before either is awaited, so they run at the same time and the total
        // wait is the slower of the two.
        val rolesDeferred = async { loadRoleCompanions() }
        val sessionsDeferred = async { loadCompanionSessions() }
        // A failed result leaves the list at its previous value, empty on first load, and no error
        // is shown.
        rolesDeferred.await().let { if (it is ApiResult.Success) roles = it.data }
        sessionsDeferred.await().let { if (it is ApiResult.Success) sessions = it.data }
        // Cleared only after both awaits finish, so the placeholder stays up until sessions have
        // also returned.
        loading = false
    }

    // 按换一批次数轮换角色顺序
    val listRoles = remember(roles, refreshRotateTick) {
        // Each output slot idx takes the role at (idx + tick) mod size, a rotation that keeps
        // every role once. With 3 roles and tick 1 the order becomes roles[1], roles[2], roles[0];
        // tick 4 gives the same order, since 4 mod 3 is 1.
        if (roles.isEmpty()) emptyList()
        else roles.indices.map { idx -> roles[(idx + refreshRotateTick) % roles.size] }
    }

    // Children of this Box are stacked in order, so the VIP mask drawn after the list covers it,
    // and the back overlay drawn last covers the mask.
    Box(modifier = Modifier.fillMaxSize().background(mcySurface)) {

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 28.dp),
        ) {
            item {
                CompanionVipCard()
            }

            // ── 我的会话 ──
            if (sessions.isNotEmpty()) {
                // The whole sessions section is one list item and is left out entirely while there
                // are no sessions.
                item {
                    CompanionSessionsSection(sessions = sessions, onAdClick = onClickRoleChatAd)
                }
            }

            // ── 换一批 ──
            item {
                // Sits between the sessions and the role list, and takes the toast callback and
                // the tick state that drives the rotation above.
                CompanionRecommendHeader(onShowToast, refreshRotateTickState)
            }

            // ── 角色列表 ──
            if (loading && listRoles.isEmpty()) {
                // Shown only while loading with no roles yet; if loading ends with no roles, the
                // list below gets zero items and nothing is shown in this slot.
                item { CompanionEmptyCard(text = "加载中…") }
            } else {
                // Indexes into the rotated list, so the displayed order follows the current tick.
                items(listRoles.size) { idx ->
                    CompanionRoleItem(
                        role = listRoles[idx],
                        onAdClick = onClickRoleChatAd,
                    )
                }
            }
        }

        // ── VIP 遮罩 ──
        if (showVipMask) {
            // Fills the whole screen over the role list, with a background image and then a dark
            // vertical gradient on top of it.
            Box(modifier = Modifier.fillMaxSize().background(mcyNightBg)) {
                AssetImage(
                    assetName = "vipmask_bg.jpg",
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
                // 渐变
                Box(modifier = Modifier.fillMaxSize().background(
                    Brush.verticalGradient(
                        listOf(Color(0x661A1120), Color(0xCC1A1120), Color(0xF51A1120))
                    )
                ))
                // 返回按钮
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .statusBarsPadding()
                        .padding(16.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(Color.White.copy(.16f))
                        .clickable { showOverlay = true }
                        .padding(horizontal = 14.dp, vertical = 7.dp)
                ) {
                    Text("返回", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                }
                // Pinned to the bottom of the mask; its main button calls onDismissMask directly,
                // while the top back button only opens the confirmation overlay.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 34.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // 标签
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .background(Color.White.copy(.15f))
                            .border(1.dp, mcyGold.copy(.6f), RoundedCornerShape(999.dp))
                            .padding(horizontal = 14.dp, vertical = 5.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(Icons.Rounded.AutoAwesome, null, Modifier.size(14.dp), tint = mcyGold)
                        Spacer(Modifier.width(5.dp))
                        Text("角色陪伴 · VIP 专享", color = mcyGold, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    }
                    Spacer(Modifier.height(14.dp))
                    Text("解锁全部角色", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Black)
                    Spacer(Modifier.height(6.dp))
                    Text("和喜欢的漫画角色生成专属剧情", color = Color.White.copy(.8f), fontSize = 14.sp)
                    Spacer(Modifier.height(22.dp))
                    // VIP CTA
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(999.dp))
                            .background(pinkGradientBrush)
                            .clickable(onClick = onDismissMask)
                            .padding(vertical = 14.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text("揭开 ta 的面纱", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Black)
                    }
                    Spacer(Modifier.height(12.dp))
                    // 广告入口
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(999.dp))
                            .border(1.2.dp, Color.White.copy(.45f), RoundedCornerShape(999.dp))
                            .clickable { onClickVipQueueAd() }
                            .padding(vertical = 12.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // This outlined button goes to onClickVipQueueAd and does not dismiss the
                        // mask or touch showOverlay.
                        Text("开通 VIP · 免广告无限解锁", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }

        // 返回浮层
        if (showOverlay) {
            // Tapping the dimmed area outside the card sets showOverlay to false and leaves the
            // mask up.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xB3120B18))
                    .clickable { showOverlay = false },
                contentAlignment = Alignment.Center,
            ) {
                // Holds the art image and the two choices; each choice closes the overlay before
                // handing control to its callback.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .background(Color.White)
                        .clickable(enabled = false, onClick = {}),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    AssetImage(
                        assetName = "vipback_art.jpg",
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().height(160.dp)
                    )
                    Column(modifier = Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("ta 还在等你揭开面纱呢", color = mcyInk, fontSize = 17.sp, fontWeight = FontWeight.Black)
                        Spacer(Modifier.height(6.dp))
                        Text("先免费体验一下 AI 角色对话再决定吧～", color = mcyInk2, fontSize = 13.sp, textAlign = TextAlign.Center)
                        Spacer(Modifier.height(16.dp))
                        // Closes the overlay and calls onDismissMask in the same tap, ending on
                        // the same path as the mask's main button.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(999.dp))
                                .background(pinkGradientBrush)
                                .clickable { showOverlay = false; onDismissMask() }
                                .padding(vertical = 11.dp),
                            contentAlignment = Alignment.Center,
                        ) { Text("立即揭开面纱", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold) }
                        Spacer(Modifier.height(10.dp))
                        // Closes the overlay, then asks the caller to go home through the ad
                        // callback.
                        Text("残忍离开", color = mcyInk3, fontSize = 13.sp,
                            modifier = Modifier.clickable { showOverlay = false; onLeaveToHomeWithAd() })
                    }
                }
            }
        }
    }
}

// ═══════════════════════════════════════════════════════════
// AI 聊天页
// ═══════════════════════════════════════════════════════════
@Composable
fun AiChatScreen(
    role: ApiRoleCompanion,
    onBack: () -> Unit,
    onOpenVipPlan: () -> Unit,
    onShowToast: (String) -> Unit,
) {
    // Scope for send requests, so they run off the composition and are cancelled when this screen
    // leaves composition.
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // Filled from roleChatInit on success and passed to every roleChatSend; if init fails it stays
    // empty.
    var sessionId by remember { mutableStateOf("") }
    // Shown as 6 until roleChatInit returns, then replaced by the server count.
    var freeTimes by remember { mutableIntStateOf(6) }
    var input by remember { mutableStateOf("") }
    var sending by remember { mutableStateOf(false) }
    var initializing by remember { mutableStateOf(true) }
    // A snapshot state list, so add and clear recompose the LazyColumn without reassigning a new
    // list.
    val messages = remember { mutableStateListOf<ApiChatMessage>() }

    // Keyed on role.id, so opening a different role restarts initialization and shows the spinner
    // again.
    LaunchedEffect(role.id) {
        initializing = true
        // A blank comicId on the role falls back to a fixed comic id, the same one that
        // sendMessage uses.
        val result = McyApiService.roleChatInit(role.comicId.ifBlank { "1417" }, role.id)
        when (result) {
            is ApiResult.Success -> {
                sessionId = result.data.sessionId
                freeTimes = result.data.freeChatTimes
                messages.clear()
                // Saved history wins; the opening line is used only for a session with no history
                // yet.
                if (result.data.history.isNotEmpty()) {
                    messages.addAll(result.data.history)
                } else {
                    // Fallback order: server opening speech, then the role's own opening speech,
                    // then a local default greeting.
                    val opening = result.data.openingSpeech.ifBlank {
                        role.openingSpeech.ifBlank { "你好呀，很高兴见到你～" }
                    }
                    messages.add(ApiChatMessage(isUser = false, text = opening))
                }
            }
            else -> {
                // On any non-success result the chat still opens with one local greeting;
                // sessionId and freeTimes keep their initial values and the list is not cleared
                // first.
                messages.add(
                    ApiChatMessage(
                        isUser = false,
                        text = role.openingSpeech.ifBlank { "你好呀，终于等到你了～" },
                    )
                )
            }
        }
        // Cleared on both paths, so the message list always replaces the spinner once init
        // returns.
        initializing = false
    }

    // Local to the composable and closes over its state, so it always reads the current input,
    // sending and sessionId values.
    fun sendMessage() {
        val txt = input.trim()
        // Same rule as the send button's enabled check, so a blank or whitespace-only input, or a
        // tap while a reply is pending, does nothing.
        if (txt.isEmpty() || sending) return
        // The field is cleared before the request, so the typed text lives on only in txt and in
        // the message just added.
        input = ""
        // The user's message is shown at once and is not removed if the request later fails.
        messages.add(ApiChatMessage(isUser = true, text = txt))
        sending = true
        scope.launch {
            // This scrolls to the new user message first.
            listState.animateScrollToItem(messages.lastIndex)
            // Runs after the scroll animation finishes, because animateScrollToItem suspends.
            val result = McyApiService.roleChatSend(
                comicId = role.comicId.ifBlank { "1417" },
                roleId = role.id,
                sessionId = sessionId,
                message = txt,
            )
            when (result) {
                is ApiResult.Success -> {
                    messages.add(ApiChatMessage(isUser = false, text = result.data))
                    // Counts down only on a successful reply and stops at zero, so the header
                    // never shows a negative count.
                    if (freeTimes > 0) freeTimes--
                }
                is ApiResult.VipRequired -> {
                    // On VipRequired the server message is shown as a toast and the caller opens
                    // the VIP plan; no reply bubble is added.
                    onShowToast(result.message)
                    onOpenVipPlan()
                }
                is ApiResult.Error -> onShowToast(result.message)
            }
            // Reset on every result, so the send button re-enables and the typing row goes away
            // whether the call succeeded or not.
            sending = false
            // Scrolls again because the list may have grown by a reply and the typing row has been
            // removed.
            if (messages.isNotEmpty()) listState.animateScrollToItem(messages.lastIndex)
        }
    }

    // imePadding lifts the whole column above the keyboard, so the input row stays visible while
    // typing.
    Column(
        modifier = Modifier.fillMaxSize().background(mcySurface).imePadding(),
        verticalArrangement = Arrangement.Top,
    ) {
        SubPageHeader(
            title = role.roleName,
            onBack = onBack,
            trailing = {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(mcyPinkSoft)
                        .padding(horizontal = 10.dp, vertical = 3.dp)
                ) {
                    // Reads freeTimes directly, so the badge updates after init and after each
                    // successful reply.
                    Text("免费次数 $freeTimes", color = mcyPink, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                }
            },
        )
        // While initializing, the weighted spinner box takes the space the list would use, keeping
        // the input row at the bottom.
        if (initializing) {
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = mcyPink)
            }
        } else {
            // Shares listState with sendMessage, which scrolls it to the newest message.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The whole list and the index are passed in, so the item itself can look at the
                // other messages if it needs to.
                items(messages.size) { idx ->
                    ChatMessageItem(messages, idx, role)
                }
                if (sending) {
                    // While a reply is pending, the typing row is an extra item after the messages.
                    item { TypingIndicatorItem(role) }
                }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .navigationBarsPadding()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.weight(1f).clip(RoundedCornerShape(999.dp)).background(mcySurface).padding(horizontal = 16.dp, vertical = 10.dp),
            ) {
                // Placeholder drawn in the same Box under the text field, and only while input is
                // empty.
                if (input.isEmpty()) {
                    Text("和 ${role.roleName} 说点什么…", color = mcyInk3, fontSize = 14.sp)
                }
                // Every keystroke writes into input, which the send button and the placeholder
                // both read.
                BasicTextField(
                    value = input,
                    onValueChange = { input = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = mcyInk, fontSize = 14.sp),
                    cursorBrush = SolidColor(mcyPink),
                )
            }
            Spacer(Modifier.width(8.dp))
            // Colour, icon tint and clickability all use the same condition, so the button looks
            // disabled exactly when a tap would be ignored.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(if (input.isNotBlank() && !sending) mcyPink else mcyPinkSoft)
                    .clickable(enabled = input.isNotBlank() && !sending, onClick = { sendMessage() }),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.AutoMirrored.Rounded.Send,
                    contentDescription = "发送",
                    modifier = Modifier.size(18.dp),
                    tint = if (input.isNotBlank() && !sending) Color.White else mcyPink
                )
            }
        }
    }
}
