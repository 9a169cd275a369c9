/*
 * Builds the profile tab and its sub-pages with Jetpack Compose. ProfileScreen stacks header,
 * stats, VIP, shortcut and menu items in one lazy list and passes the navigation and ad callbacks
 * down to them. ProfileSubScreen turns a string key into one sub-page. The shelf and favorites
 * pages each fetch from McyApiService once when they enter composition and keep a loading flag
 * plus the result in remembered state to pick between a spinner, an empty state and a list. Most
 * sub-pages put a SubPageHeader on top, a weighted middle region and ads at the bottom, and the
 * About page can replace the token held by McyApiConfig through a dialog.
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.BookmarkBorder
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material.icons.rounded.Key
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdelix.app.ad.TakuBannerAd
import com.valdelix.app.ad.TakuNativeFeedAd
import com.valdelix.app.data.McyRepository
import com.valdelix.app.network.ApiUserInfo
import com.valdelix.app.network.McyApiConfig
import com.valdelix.app.ui.components.SubPageHeader
import com.valdelix.app.ui.theme.McyInk
import com.valdelix.app.ui.theme.McyInk2
import com.valdelix.app.ui.theme.McyInk3
import com.valdelix.app.ui.theme.McyLine
import com.valdelix.app.ui.theme.McyPink
import com.valdelix.app.ui.theme.McySurface
import com.valdelix.app.ui.theme.PinkGradientBrush
import kotlinx.coroutines.launch

/**
 * Root of the profile tab: every section is a separate lazy item, so only the sections near the
 * viewport are composed. The list itself holds no state; the user info and all clicks come in from
 * the caller.
 */
@Composable
fun ProfileScreen(
    info: ApiUserInfo?,
    onNavigateSub: (String) -> Unit,
    onClickVipClaimAd: () -> Unit,
    onClickNotifyReserve: () -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(McySurface),
        contentPadding = PaddingValues(bottom = 24.dp),
    ) {
        item {
            // The header object is built with the navigation callback and then invoked as a
            // composable inside the item scope; it is given only onNavigateSub, so its clicks can
            // only route by sub-page key.
            with(ProfileHeaderItem(onNavigateSub)) { invoke() }
        }

        item {
            // Both the stats and VIP sections take the nullable info as it comes, so they are the
            // ones that decide what to show before the user has loaded.
            ProfileStatsItem(info)
        }

        item {
            ProfileVipItem(info)
        }

        item {
            ProfileVipClaimItem(onClickVipClaimAd)
        }

        item {
            ProfileShortcutsItem(onNavigateSub)
        }

        item {
            ProfileMenuItems(onClickNotifyReserve, onNavigateSub)
        }
    }
}

/**
 * A two-line figure: a bold value over a smaller grey label, centered on each other.
 */
@Composable
internal fun StatColumn(value: String, label: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = McyInk, fontSize = 17.sp, fontWeight = FontWeight.Black)
        Spacer(Modifier.height(2.dp))
        Text(label, color = McyInk3, fontSize = 11.5.sp)
    }
}

/**
 * Shared menu row used here and on the About page. The title takes all leftover width through
 * weight(1f), which pushes the optional subtitle and the arrow to the end edge.
 */
@Composable
internal fun ProfileMenuRow(title: String, icon: ImageVector, subtitle: String?, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(20.dp), tint = McyPink)
        Spacer(Modifier.width(12.dp))
        Text(title, color = McyInk, fontSize = 14.5.sp, fontWeight = FontWeight.Medium, modifier = Modifier.weight(1f))
        // When subtitle is null, both the subtitle text and its 4dp gap are left out, so the arrow
        // sits right after the title's weighted space.
        if (subtitle != null) {
            Text(subtitle, color = McyInk3, fontSize = 12.5.sp)
            Spacer(Modifier.width(4.dp))
        }
        Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, null, Modifier.size(18.dp), tint = McyInk3)
    }
}

@Composable
internal fun ProfileDivider() {
    // A 0.6dp hairline inset 16dp on each side; the padding comes before background, so the line
    // color does not reach the edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(0.6.dp)
            .background(McyLine),
    )
}

// ---------------- Sub screens routing ----------------
@Composable
fun ProfileSubScreen(
    subKey: String,
    info: ApiUserInfo?,
    onRefreshUser: () -> Unit,
    onBack: () -> Unit,
    onGoHome: () -> Unit,
    onOpenBook: (comicId: String, title: String) -> Unit,
    onShowToast: (String) -> Unit,
) {
    // Any key not listed here, including an empty one, falls back to the shelf page. "shelf" and
    // "history" open the same loader and list and differ only in the title shown.
    when (subKey) {
        "shelf" -> {
            RealShelfScreen("我的书架", onBack, onGoHome, onOpenBook, onShowToast)
        }
        "fav" -> {
            RealFavoritesScreen(onBack, onGoHome, onOpenBook)
        }
        "history" -> {
            RealShelfScreen("阅读历史", onBack, onGoHome, onOpenBook, onShowToast)
        }
        "profile" -> {
            EditProfileScreen(info, onRefreshUser, onBack, onShowToast)
        }
        "setting" -> {
            // The settings and privacy pages reuse one toggle screen and differ only in title and
            // option labels.
            ToggleSettingsScreen("系统设置", listOf("接收新章节推送", "自动播放高清画质", "夜间护眼模式", "允许个性化推荐"), onBack)
        }
        "privacy" -> {
            ToggleSettingsScreen("隐私设置", listOf("公开我的书架", "允许陌生人私信", "个性化推荐", "展示浏览记录"), onBack)
        }
        "help" -> {
            HelpScreen(onBack, onShowToast)
        }
        "about" -> {
            AboutScreen(onBack, onRefreshUser, onShowToast)
        }
        else -> RealShelfScreen("我的书架", onBack, onGoHome, onOpenBook, onShowToast)
    }
}

@Composable
private fun BottomFeedAndBanner() {
    // Shared bottom ad block. background is applied before navigationBarsPadding, so the surface
    // color also fills the area behind the system navigation bar while the ads sit above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(McySurface)
            .navigationBarsPadding()
            .padding(top = 6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        TakuNativeFeedAd(modifier = Modifier.padding(horizontal = 12.dp))
        TakuBannerAd()
    }
}

/**
 * The form state is held here and passed to EditProfileItem, so it survives while the form's item
 * scrolls in and out of view.
 */
@Composable
private fun EditProfileScreen(info: ApiUserInfo?, onRefreshUser: () -> Unit, onBack: () -> Unit, onShowToast: (String) -> Unit) {
    // This scope is tied to this screen, so work that EditProfileItem launches with it is
    // cancelled when the page leaves composition.
    val scope = rememberCoroutineScope()
    // Starting values: a null info or nickname gives the built-in default name, and a null or
    // blank gender (for example "") fails takeIf and gives the default gender.
    val nicknameStart = info?.nickname ?: "追光的猫"
    val genderStart = info?.gender?.takeIf { it.isNotBlank() } ?: "女"
    // remember has no key, so if info arrives or changes after the first composition, the form
    // keeps the values it started with.
    val currentNickname = remember { mutableStateOf(nicknameStart) }
    val currentGender = remember { mutableStateOf(genderStart) }
    val isSaving = remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize().background(McySurface)) {
        SubPageHeader("个人资料", onBack)
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(16.dp),
        ) {
            item {
                // The item lambda is invoked with this LazyItemScope as receiver, and the shared
                // MutableState objects are passed by reference so the item can both read and write
                // them.
                EditProfileItem(info, scope, onShowToast, onRefreshUser, onBack, currentNickname, currentGender, isSaving)(this)
            }
        }
        BottomFeedAndBanner()
    }
}

@Composable
private fun RealShelfScreen(title: String, onBack: () -> Unit, onGoHome: () -> Unit, onOpenBook: (comicId: String, title: String) -> Unit, onShowToast: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    // Starts true so the first frame shows the spinner and not the empty state before the request
    // has run.
    val loading = remember { mutableStateOf(true) }
    val items = remember { androidx.compose.runtime.mutableStateListOf<com.valdelix.app.network.ApiShelfItem>() }
    
    // Keyed on Unit, so the fetch runs once each time this page enters composition and not on
    // recomposition. A failed result leaves the list as it was, still empty on first load, and
    // loading becomes false, so a failure shows the empty state.
    androidx.compose.runtime.LaunchedEffect(Unit) {
        loading.value = true
        val res = com.valdelix.app.network.McyApiService.findComicShelf()
        if (res is com.valdelix.app.network.ApiResult.Success) {
            // The list is cleared before the new data is added, so if this effect runs again the
            // entries are replaced and not appended.
            items.clear()
            items.addAll(res.data)
        }
        loading.value = false
    }

    Column(modifier = Modifier.fillMaxSize().background(McySurface)) {
        SubPageHeader(title, onBack)
        Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // There are three states checked in order: loading, then empty, then the list. An
            // empty success and a failed call look the same.
            if (loading.value) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    androidx.compose.material3.CircularProgressIndicator(color = McyPink)
                }
            } else if (items.isEmpty()) {
                // The empty title is built from the page title, so the shelf and history pages
                // each name themselves here; the action button leads home.
                EmptyStateView(
                    title = "${title}还是空的",
                    subtitle = "去读一部漫画，就会自动记录在这里啦",
                    onAction = onGoHome,
                )
            } else {
                LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // shelfId is the stable key for each item; Compose's lazy lists throw if two
                    // items share a key, so the shelf data must not repeat an id.
                    items(items.size, key = { items[it].shelfId }) { idx ->
                        RealShelfItemContent(items, onOpenBook, scope, onShowToast, items)(this, idx)
                    }
                }
            }
        }
        BottomFeedAndBanner()
    }
}

@Composable
private fun RealFavoritesScreen(onBack: () -> Unit, onGoHome: () -> Unit, onOpenBook: (comicId: String, title: String) -> Unit) {
    val loading = remember { mutableStateOf(true) }
    // The whole list sits in one state holder and is swapped out as a unit, unlike the shelf page,
    // which changes a snapshot list in place.
    val collects = remember { mutableStateOf<List<com.valdelix.app.network.ApiComic>>(emptyList()) }

    androidx.compose.runtime.LaunchedEffect(Unit) {
        loading.value = true
        val res = com.valdelix.app.network.McyApiService.findComicCollect()
        if (res is com.valdelix.app.network.ApiResult.Success) {
            collects.value = res.data
        }
        loading.value = false
    }

    Column(modifier = Modifier.fillMaxSize().background(McySurface)) {
        SubPageHeader("我的收藏", onBack)
        // This page also puts a banner right under the header, on top of the shared bottom block.
        TakuBannerAd()
        Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            if (loading.value) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    androidx.compose.material3.CircularProgressIndicator(color = McyPink)
                }
            } else if (collects.value.isEmpty()) {
                EmptyStateView(
                    title = "还没有收藏作品",
                    subtitle = "在漫画详情页点击「＋ 收藏」即可加入",
                    onAction = onGoHome,
                )
            } else {
                LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    item {
                        FavoritesCountItem(collects)
                    }
                    // 三列网格布局
                    val rows = collects.value.chunked(3)
                    items(rows.size) { rowIdx ->
                        RealFavoritesItemContent(rows, onOpenBook)(this, rowIdx)
                    }
                }
            }
        }
        BottomFeedAndBanner()
    }
}

@Composable
private fun EmptyStateView(title: String, subtitle: String, onAction: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Icon(
            imageVector = Icons.Rounded.BookmarkBorder,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = McyPink.copy(alpha = 0.4f),
        )
        Spacer(Modifier.height(12.dp))
        Text(title, color = McyInk, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(6.dp))
        Text(subtitle, color = McyInk3, fontSize = 13.sp)
        Spacer(Modifier.height(18.dp))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(999.dp))
                .background(PinkGradientBrush)
                .clickable(onClick = onAction)
                .padding(horizontal = 24.dp, vertical = 10.dp),
        ) {
            Text("去首页逛逛", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
private fun ToggleSettingsScreen(title: String, options: List<String>, onBack: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(McySurface)) {
        SubPageHeader(title, onBack)
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(16.dp),
        ) {
            // All toggles live in one lazy item, so ToggleSettingItems composes the whole option
            // list at once.
            item { ToggleSettingItems(options) }
        }
        BottomFeedAndBanner()
    }
}

@Composable
private fun HelpScreen(onBack: () -> Unit, onShowToast: (String) -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(McySurface)) {
        SubPageHeader("帮助与反馈", onBack)
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // One item per FAQ entry; each builds a HelpScreenItem over the whole list and draws
            // the entry at its own index.
            items(McyRepository.faqs.size) { index ->
                with(HelpScreenItem(McyRepository.faqs)) { invoke(index) }
            }
            item {
                helpContactItem(onShowToast)
            }
        }
        // Help and About show only a banner above the navigation bar, not the shared
        // feed-and-banner block.
        TakuBannerAd(modifier = Modifier.navigationBarsPadding())
    }
}

@Composable
private fun AboutScreen(onBack: () -> Unit, onRefreshUser: () -> Unit, onShowToast: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    // Dialog visibility and the draft text are local state. The draft starts from the token held
    // when this screen is first composed.
    var showTokenDialog by remember { mutableStateOf(false) }
    var tokenDraft by remember { mutableStateOf(McyApiConfig.satoken) }

    Column(modifier = Modifier.fillMaxSize().background(McySurface)) {
        SubPageHeader("关于我们", onBack)
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 36.dp, end = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .shadow(8.dp, RoundedCornerShape(20.dp))
                    .clip(RoundedCornerShape(20.dp))
                    .background(PinkGradientBrush),
                contentAlignment = Alignment.Center,
            ) {
                Text("漫", color = Color.White, fontSize = 34.sp, fontWeight = FontWeight.Black)
            }
            Spacer(Modifier.height(12.dp))
            Text("漫次元", color = McyInk, fontSize = 20.sp, fontWeight = FontWeight.Black)
            Spacer(Modifier.height(4.dp))
            Text("让每一次翻页都有心跳 · v1.0.0", color = McyInk3, fontSize = 12.5.sp)
            Spacer(Modifier.height(28.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.White),
            ) {
                // The subtitle shows McyApiConfig.tokenSource as read at this composition. The
                // draft is loaded again from the current token before each opening, so text typed
                // in a canceled dialog is thrown away.
                ProfileMenuRow("satoken 热替换配置", Icons.Rounded.Key, McyApiConfig.tokenSource) {
                    tokenDraft = McyApiConfig.satoken
                    showTokenDialog = true
                }
                ProfileDivider()
                ProfileMenuRow("检查版本更新", Icons.Rounded.Download, "v1.0.0") {
                    // showVersionUpdateStatus runs in this screen's coroutine scope, so it is
                    // cancelled if the user leaves the page before it ends.
                    scope.launch {
                        showVersionUpdateStatus(onShowToast)
                    }
                }
                ProfileDivider()
                ProfileMenuRow("用户协议与隐私政策", Icons.Rounded.Lock, null) {
                    onShowToast("《漫次元用户协议与隐私政策》")
                }
            }
        }
        TakuBannerAd(modifier = Modifier.navigationBarsPadding())
    }

    // AlertDialog opens in its own window, so placing it after the Column does not change the page
    // layout.
    if (showTokenDialog) {
        AlertDialog(
            onDismissRequest = { showTokenDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        McyApiConfig.setToken(tokenDraft, true)
                        showTokenDialog = false
                        onShowToast("satoken 已热更新")
                        onRefreshUser()
                    },
                ) {
                    TokenDialogConfirmLabel()
                }
            },
            dismissButton = {
                TextButton(onClick = { showTokenDialog = false }) {
                    TokenDialogDismissLabel()
                }
            },
            title = {
                TokenDialogTitle()
            },
            text = {
                Column {
                    Text(
                        "修改后立即生效并写入本地配置，无需重启 App。",
                        color = McyInk2,
                        fontSize = 12.sp,
                    )
                    Spacer(Modifier.height(10.dp))
                    // The field is single-line and writes each edit only to tokenDraft;
                    // McyApiConfig is not changed until confirm calls setToken, then the dialog
                    // closes, a toast is shown and onRefreshUser asks the caller to reload the
                    // user.
                    OutlinedTextField(
                        value = tokenDraft,
                        onValueChange = { tokenDraft = it },
                        label = { TokenFieldLabel() },
                        singleLine = true,
                    )
                }
            },
        )
    }
}
