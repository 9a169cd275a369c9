/*
 * Wraps ad views in Compose and builds the full-screen overlays used around ad-driven unlock
 * flows. TakuBannerAd and TakuNativeFeedAd each build their Android view once with remember, start
 * a load, hand that same view to AndroidView, and release ad resources in a DisposableEffect when
 * they leave composition. NightBenefitReserveModal and AdBannerResultDialog each embed a
 * TakuBannerAd, so every time one of these dialogs is composed, a new banner is created and
 * loaded, and it is destroyed when the dialog goes away. StartupRewardUnlockOverlay and
 * AdLoadingOverlay keep no state of their own: they draw only the counters, flags and messages the
 * caller passes in, and report taps through callbacks.
 */
package com.valdelix.app.ad

import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.PlayCircleOutline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.NativeAd
import com.valdelix.app.ui.components.AssetImage
import com.valdelix.app.ui.theme.mcyGold
import com.valdelix.app.ui.theme.mcyInk
import com.valdelix.app.ui.theme.mcyInk2
import com.valdelix.app.ui.theme.mcyPink
import com.valdelix.app.ui.theme.pinkGradientBrush

/**
 * 横幅广告：使用 ATBannerView 加载 Banner 广告，固定高度 60 dp。
 */
@Composable
fun TakuBannerAd(modifier: Modifier = Modifier) {
    val ctx = LocalContext.current
    // remember has no keys, so the banner is built, sized, given its listener and told to load
    // only on first composition; recompositions reuse the same view and never start a second load.
    val adView = remember {
        ATBannerView(ctx).apply {
            setPlacementId("YOUR_TAKU_BANNER_PLACEMENT_ID")
            // 横幅尺寸（宽：屏幕宽度像素，高：60 dp 对应的像素）
            val dm = ctx.resources.displayMetrics
            // Converts 60 dp to pixels so the view matches the 60.dp Box below; for example, a
            // density of 3.0 gives 180 px and 2.75 gives 165 px after truncation by toInt.
            val heightPx = (60 * dm.density).toInt()
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
            // The same pixel width and height are handed to the SDK as local extras under
            // key_width and key_height, so the size it is given matches the view's layout params.
            setLocalExtra(mapOf(
                "key_width" to dm.widthPixels,
                "key_height" to heightPx,
            ))
            // Only load success and failure are logged; the click, show, close and auto-refresh
            // callbacks are left empty.
            setBannerAdListener(object : ATBannerListener {
                override fun onBannerLoaded() { Log.d("TakuBannerAd", "Banner loaded") }
                override fun onBannerFailed(error: AdError?) { Log.w("TakuBannerAd", "Banner fail: ${error?.fullErrorInfo}") }
                override fun onBannerClicked(adInfo: ATAdInfo?) {}
                override fun onBannerShow(adInfo: ATAdInfo?) {}
                override fun onBannerClose(adInfo: ATAdInfo?) {}
                override fun onBannerAutoRefreshed(adInfo: ATAdInfo?) {}
                override fun onBannerAutoRefreshFail(error: AdError?) {}
            })
            // The load starts inside remember, before AndroidView attaches the view to the
            // hierarchy.
            loadAd()
        }
    }
    // Keyed on Unit, so it runs once per entry into composition; runCatching swallows any
    // exception from destroy so disposal can still finish.
    DisposableEffect(Unit) {
        onDispose { runCatching { adView.destroy() } }
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(Color(0xFFFDF7FA)),
        contentAlignment = Alignment.Center
    ) {
        // factory returns the remembered view instead of creating one, so the one ATBannerView
        // instance stays on screen across recompositions.
        AndroidView(
            factory = { _ -> adView },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * 原生信息流广告：使用 ATNative 加载，[ATNativeAdView] 作为容器。
 */
@Composable
fun TakuNativeFeedAd(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Stays null until a load succeeds; it holds the rendered ad so that onDispose can destroy it.
    val loadedAd = remember { mutableStateOf<NativeAd?>(null) }
    // Built once; its height is WRAP_CONTENT, so it takes the rendered ad's height, while the Box
    // below keeps a 96 dp minimum.
    val nativeView = remember {
        ATNativeAdView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    // Keyed on Unit, so one ATNative is created and one request is made each time this composable
    // enters composition.
    DisposableEffect(Unit) {
        val dm = context.resources.displayMetrics
        // The listener passed to the constructor has empty callbacks; rendering is done in the
        // listener set with setAdListener below.
        val atNative = ATNative(context, "YOUR_TAKU_NATIVE_PLACEMENT_ID", object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {}
            override fun onNativeAdLoadFail(error: AdError?) {}
        })
        // The requested height is 220 dp in pixels; for example, a density of 2.75 gives 605 px,
        // alongside the full screen width.
        atNative.setLocalExtra(mapOf(
            "key_width" to dm.widthPixels,
            "key_height" to (220 * dm.density).toInt(),
        ))
        atNative.setAdListener(object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                // If a load is reported but no ad is returned, the callback exits and the
                // container keeps whatever it showed before.
                val ad = atNative.nativeAd ?: return
                // The ad is stored before it is rendered, so onDispose can reach it even if
                // rendering throws.
                loadedAd.value = ad
                // Clears views from any earlier render so the new ad does not stack on top of
                // them.
                nativeView.removeAllViews()
                ad.renderAdContainer(nativeView, null)
                // prepare gets the same container that renderAdContainer just filled, plus a
                // default ATNativePrepareExInfo.
                ad.prepare(nativeView, ATNativePrepareExInfo())
            }

            override fun onNativeAdLoadFail(error: AdError?) {}
        })
        // The request is sent only after the size extras and the listener are set, so both are in
        // place before any result can arrive.
        atNative.makeAdRequest()
        // Destroys the shown ad, clears the state and empties the container; if no ad ever loaded,
        // only the container is cleared.
        onDispose {
            loadedAd.value?.destroy()
            loadedAd.value = null
            nativeView.removeAllViews()
        }
    }

    // The box stays at least 96 dp tall before any ad arrives and clips the ad view to 16 dp
    // rounded corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 96.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        AndroidView(
            factory = { _ -> nativeView },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * 夜间福利「预约解锁」弹窗：半透明遮罩 + 居中 [AssetImage]（night_benefit_modal.png）与横幅广告。
 * 点击任意位置触发 [onTriggerUnlock]。
 */
@Composable
fun NightBenefitReserveModal(
    title: String? = "预约夜间福利",
    message: String? = "点击任意位置观看 2 个激励视频立即解锁深夜专属福利",
    buttonText: String? = "立即预约解锁",
    onTriggerUnlock: () -> Unit,
) {
    // The dim backdrop and the centred column below both call onTriggerUnlock, so a tap on the
    // image, the banner area or the empty space around them triggers it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xB8120B18))
            .clickable(onClick = onTriggerUnlock),
        contentAlignment = Alignment.Center,
    ) {
        // The column's own clickable uses the same callback, so taps on the card are handled here
        // rather than passed through to the backdrop.
        Column(
            modifier = Modifier
                .padding(horizontal = 28.dp)
                .clickable(onClick = onTriggerUnlock),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // title is passed as the image's second argument; FillWidth scales the picture to the
            // column's width, so its height follows the image's aspect ratio.
            AssetImage(
                "night_benefit_modal.png",
                title,
                Modifier
                    .fillMaxWidth()
                    .shadow(22.dp, RoundedCornerShape(26.dp))
                    .clip(RoundedCornerShape(26.dp)),
                ContentScale.FillWidth,
            )
            Spacer(Modifier.height(12.dp))
            // Each composition of the modal creates and loads a new banner, which is destroyed
            // when the modal leaves composition.
            TakuBannerAd(Modifier.clip(RoundedCornerShape(10.dp)))
        }
    }
}

/**
 * Dialog with a fixed heading, the caller's message, an embedded banner and a confirm button;
 * tapping the backdrop or the button calls onDismiss, and the secondary link appears only when
 * secondaryText is non-null.
 */
@Composable
fun AdBannerResultDialog(
    message: String,
    onDismiss: () -> Unit,
    secondaryText: String? = null,
    onSecondary: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x99120B18))
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center,
    ) {
        // Modifiers apply in order: the 28 dp padding sits outside the white rounded card and the
        // 20 dp padding inside it, between the card's edge and its content.
        Column(
            modifier = Modifier
                .padding(horizontal = 28.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(Color.White)
                .clickable(enabled = false, onClick = { })
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("温馨提示", color = mcyInk, fontSize = 18.sp, fontWeight = FontWeight.Black)
            Spacer(Modifier.height(8.dp))
            Text(message, color = mcyInk2, fontSize = 13.5.sp, textAlign = TextAlign.Center)
            Spacer(Modifier.height(14.dp))
            // Like the reserve modal, every appearance of this dialog creates and loads its own
            // banner.
            TakuBannerAd(Modifier.clip(RoundedCornerShape(10.dp)))
            Spacer(Modifier.height(14.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(999.dp))
                    .background(pinkGradientBrush)
                    .clickable(onClick = onDismiss)
                    .padding(vertical = 11.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text("知道了", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
            // When secondaryText is null the whole spacer-and-link block is skipped, so
            // onSecondary cannot be reached.
            if (secondaryText != null) {
                Spacer(Modifier.height(10.dp))
                Text(
                    secondaryText,
                    color = mcyInk2,
                    fontSize = 13.sp,
                    modifier = Modifier.clickable(onClick = onSecondary),
                )
            }
        }
    }
}

/** 启动解锁遮罩：依次观看 [total] 个激励视频，全部完成后进入漫次元首页。 */
@Composable
fun StartupRewardUnlockOverlay(
    completed: Int,
    loadingIndex: Int,
    total: Int = 3,
    unlocked: Boolean,
    loadFailed: Boolean,
    message: String?,
    onRetry: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFF1A0F24),
                        Color(0xFF2B1336),
                        Color(0xFF140B1B),
                    ),
                ),
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp)
                .clip(RoundedCornerShape(28.dp))
                .background(Color(0xFF22142E))
                .border(1.2.dp, mcyGold.copy(alpha = 0.45f), RoundedCornerShape(28.dp))
                .padding(horizontal = 24.dp, vertical = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The circle badge switches between a green check and a gold play icon on unlocked
            // alone; completed and loadFailed do not affect it.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(
                        if (unlocked) Color(0xFF26C281).copy(alpha = 0.2f)
                        else mcyPink.copy(alpha = 0.18f),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    if (unlocked) Icons.Rounded.CheckCircle else Icons.Rounded.PlayCircleOutline,
                    contentDescription = null,
                    modifier = Modifier.size(38.dp),
                    tint = if (unlocked) Color(0xFF39E59B) else mcyGold,
                )
            }
            Spacer(Modifier.height(16.dp))
            Text(
                text = when {
                    unlocked -> "解锁成功，欢迎使用"
                    else -> "观看 $total 个激励视频解锁全站"
                },
                color = if (unlocked) Color(0xFF39E59B) else Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(8.dp))
            // Checked in order: unlocked, then loadFailed, then a caller message, then the
            // default; the default clamps loadingIndex into 1..total, so with total 3 an index of
            // 0 shows 1/3 and 5 shows 3/3. total must be at least 1 here, because coerceIn throws
            // when its minimum is above its maximum.
            Text(
                text = when {
                    unlocked -> "全部 $total 个激励视频已完成，正在进入漫次元首页…"
                    loadFailed -> "激励视频加载失败，请点击下方按钮重试"
                    message != null -> message
                    else -> "即将自动播放第 ${loadingIndex.coerceIn(1, total)}/$total 个激励视频…"
                },
                color = Color.White.copy(alpha = 0.78f),
                fontSize = 13.5.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(22.dp))

            // 进度步骤
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Draws one step for each video from 1 to total; if total is 0 or less, the range
                // is empty and no steps are drawn.
                for (i in 1..total) {
                    // A step is done once the whole overlay is unlocked, or when its number is at
                    // most completed; for example, completed 2 of 3 marks steps 1 and 2 as done.
                    val done = unlocked || i <= completed
                    // Only the step equal to loadingIndex is active, and never after unlock or a
                    // load failure; each when below checks done first, so a step that is both done
                    // and active is drawn as done.
                    val active = !unlocked && !loadFailed && i == loadingIndex
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .clip(CircleShape)
                                .background(
                                    when {
                                        done -> Color(0xFF26C281)
                                        active -> mcyPink
                                        else -> Color.White.copy(alpha = 0.12f)
                                    },
                                )
                                .border(
                                    width = 1.dp,
                                    color = when {
                                        done -> Color(0xFF39E59B)
                                        active -> mcyGold
                                        else -> Color.White.copy(alpha = 0.25f)
                                    },
                                    shape = CircleShape,
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Done steps show a check icon in place of their number.
                            if (done) {
                                Icon(
                                    Icons.Rounded.CheckCircle,
                                    contentDescription = null,
                                    modifier = Modifier.size(22.dp),
                                    tint = Color.White,
                                )
                            } else {
                                Text(
                                    text = "$i",
                                    color = Color.White,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = when {
                                done -> "已完成"
                                active -> "拉取中"
                                else -> "第${i}个"
                            },
                            color = when {
                                done -> Color(0xFF39E59B)
                                active -> mcyGold
                                else -> Color.White.copy(alpha = 0.55f)
                            },
                            fontSize = 11.5.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }

            Spacer(Modifier.height(22.dp))
            // A failed load before unlock shows the retry button; otherwise, while still locked,
            // it shows a spinner with the completed/total count; once unlocked, neither branch
            // matches and nothing is drawn here.
            when {
                loadFailed && !unlocked -> Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(999.dp))
                        .background(pinkGradientBrush)
                        .clickable(onClick = onRetry)
                        .padding(vertical = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        "广告加载失败，点击重试",
                        color = Color.White,
                        fontSize = 14.5.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }

                !unlocked -> Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = mcyPink,
                        strokeWidth = 2.4.dp,
                    )
                    Spacer(Modifier.width(8.dp))
                    // completed is printed as given, without the clamping used for loadingIndex
                    // above.
                    Text(
                        "已完成 $completed/$total，请完整观看激励视频",
                        color = mcyGold,
                        fontSize = 12.5.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

/** 广告拉取时显示的加载提示遮罩；[message] 为 null 时不显示。 */
@Composable
fun AdLoadingOverlay(message: String?) {
    // The early return composes nothing, so a null message removes the backdrop and its tap
    // blocking along with the card.
    if (message == null) return
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x88120B18))
            // Takes the taps, so the controls below it can't be used while the ad loads.
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center,
    ) {
        // spacedBy puts 10 dp between the spinner and the text inside the padded, gold-bordered
        // card.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(Color(0xF01A1120))
                .border(1.dp, mcyGold.copy(alpha = 0.4f), RoundedCornerShape(20.dp))
                .padding(horizontal = 26.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp),
                color = mcyPink,
                strokeWidth = 3.dp,
            )
            Text(message, color = Color.White, fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
