/*
 * Runs end-to-end tests that drive MainActivity through AppDriver against a local backend, one
 * test per user-facing job. shows() scrolls to each label before checking it is present, hides()
 * checks only what is already composed, and order() reads the on-screen sequence. Some tests call
 * McyApiService or the backend directly, either to set up server state before acting in the UI or
 * to check it afterwards. Each test tears down by restoring the ad no-fill switch and stopping the
 * app and its backend.
 */
package com.valdelix.app

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.anythink.core.api.ATSDK
import com.sun.net.httpserver.HttpServer
import com.valdelix.app.ad.TakuAdManager
import com.valdelix.app.network.ApiResult
import com.valdelix.app.network.McyApiConfig
import com.valdelix.app.network.McyApiService
import com.valdelix.app.ui.screens.AiChatScreen
import java.io.File
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** One short test for each job with a screen (../shared/jobs.md 1-18), through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AppJobsTest {
    /**
     * An empty rule is used because AppDriver launches the activity itself through
     * ActivityScenario.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * Constructing the driver starts a backend, so each test gets its own instance, which tearDown
     * stops.
     */
    private val app = AppDriver(rule)

    @After
    fun tearDown() {
        // A global switch set in theVipQueueEndsInItsMessageOrTheAdFailure. It is reset here so
        // later tests get ad fills.
        ATSDK.noFill = false
        app.stop()
    }

    /**
     * Items a lazy list has not composed are absent from texts(), so each label is scrolled into
     * view before it is checked.
     */
    private fun shows(vararg labels: String) = labels.forEach {
        app.reveal(it)
        assertTrue("「$it」 is not on screen: ${app.texts()}", it in app.texts())
    }

    /**
     * Does not scroll, so it only proves the label is absent from the nodes composed right now.
     */
    private fun hides(label: String) = assertFalse("「$label」 is still on screen", label in app.texts())

    /** The order in which [names] appear on screen. */
    private fun order(vararg names: String) = app.texts().filter { it in names }.distinct()

    /**
     * A non-Success result fails the test with a ClassCastException.
     */
    private fun <T> ok(result: ApiResult<T>): T = (result as ApiResult.Success).data

    /** A call straight to the backend stand-in, as another client would make it; returns its data. */
    private fun post(path: String, body: JSONObject): JSONObject {
        // Uses the same /api/comic base path that AppDriver writes into the app's config.
        val conn = URL("http://localhost:${app.backend.port}/api/comic/$path").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.outputStream.use { it.write(body.toString().toByteArray()) }
        // Only the reply's "data" object is returned. An HTTP error status makes HttpURLConnection
        // throw here.
        return JSONObject(conn.inputStream.use { it.readBytes().decodeToString() }).getJSONObject("data")
    }

    /**
     * Throws NoSuchElementException if the comic is not on the shelf.
     */
    private fun shelfChapter(name: String) = runBlocking { ok(McyApiService.findComicShelf()).first { it.name == name }.chapterTitle }

    @Test
    fun startUpPassesTheGateToTheHomePageAndTheNightModal() {
        // Uses a plain launch rather than launchToHome, so the night modal's "预约夜间福利" is still up
        // to be checked.
        app.launch()
        shows("长安花信", "会员精品", "首页", "预约夜间福利")
        assertFalse(TakuAdManager.needStartupGate())
    }

    @Test
    fun tabsSwitchAndBackAtATabRootSelectsHome() {
        app.launchToHome()
        app.tap("我的")
        shows("漫币余额", "会员状态")
        app.tap("有料专区")
        shows("会员漫画榜")
        app.back()
        shows("会员精品")
    }

    @Test
    fun aStaleTokenThatCantBeRecoveredOpensThePromptAndANewTokenIsTaken() {
        app.launchToHome()
        // The server now refuses every token but "fresh", device-login included.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { ex ->
            val fresh = ex.requestHeaders.getFirst("satoken") == "fresh"
            // Any token other than "fresh" gets code 5003, and "fresh" gets a user whose gender is
            // "男".
            val body = if (fresh) """{"code":200,"data":{"id":"42","gender":"男"}}""" else """{"code":5003,"message":"expired"}"""
            ex.sendResponseHeaders(200, body.toByteArray().size.toLong())
            ex.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            File(context.filesDir, "api_config.json").writeText(JSONObject().put("baseUrl", "http://localhost:${server.address.port}/api/comic").toString())
            // Once the config points at the refusing server, the token read back is the one the
            // prompt is expected to display.
            McyApiConfig.reloadToken()
            val stale = McyApiConfig.satoken
            app.tap("我的")
            shows("服务连接超时，请检查网络后重试", stale)

            // The first text field is the prompt's token field. An empty entry is expected to
            // leave the prompt open.
            rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("")
            app.tap("确定")
            shows("服务连接超时，请检查网络后重试")

            rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("fresh")
            app.tap("确定")
            shows("satoken 已更新", "男")
            assertEquals("fresh", McyApiConfig.satoken)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun theVipQueueEndsInItsMessageOrTheAdFailure() {
        app.launchToHome()
        app.tap("领VIP")
        shows("当前领取人数过多，请稍后重试")
        app.tap("知道了")
        hides("当前领取人数过多，请稍后重试")

        // Makes ad loads fail, so the second queue run ends in the ad failure message.
        ATSDK.noFill = true
        // Tapped without settling: the driver steps on while a spinner is up.
        rule.onAllNodes(hasText("领VIP"))[0].performClick()
        shows("正在加载激励视频 (1/2)…")
        // Lets app time run long enough for the ad loads to give up.
        app.pass(5000)
        shows("广告加载失败，请稍后重试")
    }

    @Test
    fun homeSwitchesChannelAndLoadsTheWaterfallToItsLastPage() {
        app.launchToHome()
        app.tap("男生")
        shows("九州剑歌")
        hides("长安花信")
        // A single tap on "加载更多漫画" is expected to reach the last page.
        app.tap("加载更多漫画")
        shows("已经到底啦 · 去书架看看吧", "天才棋手")
    }

    @Test
    fun searchRefusesAnEmptyQueryAndFindsByNameAndByHotWord() {
        app.launchToHome()
        app.tap("搜索漫画")
        shows("大家都在搜", "地下城猎人")
        // Tapped with an empty query to trigger the refusal message.
        app.tap("搜索")
        shows("请输入要搜索的漫画名")
        app.tap("地下城猎人")
        shows("找到 1 部相关作品")

        app.back()
        app.tap("搜索漫画")
        app.tap("搜索漫画名")
        app.type("长安")
        app.tap("搜索")
        shows("找到 1 部相关作品", "长安花信")
        app.tap("长安花信")
        shows("第1话")
    }

    @Test
    fun fullRankingOrdersByItsTabs() {
        app.launchToHome()
        app.tap("排行榜")
        shows("女生排行榜", "人气总榜")
        // Only a change in order is asserted, not any particular order for either tab.
        val byHot = order("长安花信", "星河恋语", "锦绣医妃", "首尔恋爱日志")
        app.tap("新作榜")
        assertNotEquals(byHot, order("长安花信", "星河恋语", "锦绣医妃", "首尔恋爱日志"))
    }

    @Test
    fun guomanListsItsTypeAndCategoryFiltersByClass() {
        app.launchToHome()
        app.tap("国漫")
        shows("长安花信", "星河恋语")
        hides("樱花便利店")
        app.tap("星河恋语")
        shows("第1话")
        app.back()
        // The second back leaves the guoman list for the home page, where "分类" is tapped.
        app.back()
        app.tap("分类")
        app.tap("校园")
        shows("放学后的天文部", "偶像练习生")
        hides("长安花信")
    }

    @Test
    fun secretGardenListsThePrivateZoneAndLeavesThroughTheQueue() {
        app.launchToHome()
        app.tap("深夜专区")
        // "普通用户" is the layer label from the backend. That user is not a zone member, so the
        // "立即开通" pill shows.
        shows("普通用户", "午夜玫瑰")
        app.tap("午夜玫瑰")
        shows("私密专区 · 独家内容", "看激励视频免费解锁本章节")
        app.back()
        app.tap("立即开通")
        shows("当前领取人数过多，请稍后重试", "稍后再来")
        app.tap("稍后再来")
        shows("会员精品")
    }

    @Test
    fun comicDetailLoadsPagesUnlocksAVipChapterAndTogglesFavorite() {
        app.launchToHome()
        app.tap("长安花信")
        shows("第1话", "＋ 收藏")
        // Opening the detail page alone already records chapter 1 on the shelf.
        assertEquals("第1话", shelfChapter("长安花信"))
        app.tap("＋ 收藏")
        shows("已收藏", "已加入我的收藏")

        // Chapter 4 needs an unlock, which is granted as a reward. The shelf then records it as
        // the last chapter read.
        app.tap("第4话")
        shows("已获取奖励，解锁第4话")
        hides("看激励视频免费解锁本章节")
        assertEquals("第4话", shelfChapter("长安花信"))
    }

    @Test
    fun companionUnveilsRolesRotatesThemAndARoleIsBusy() {
        app.launchToHome()
        // Starts a chat with 恩书 through the API beforehand, so she appears under "我的会话".
        runBlocking {
            val role = ok(McyApiService.roleCompanionList()).first { it.roleName == "恩书" }
            val session = ok(McyApiService.roleChatInit(role.comicId, role.id)).sessionId
            ok(McyApiService.roleChatSend(role.comicId, role.id, session, "你好"))
        }
        app.tap("角色陪伴")
        shows("解锁全部角色")
        app.tap("返回")
        shows("ta 还在等你揭开面纱呢")
        app.tap("立即揭开面纱")
        hides("解锁全部角色")
        shows("我的会话", "恩书", "花信")
        val before = order("花信", "恩书", "剑歌", "振宇")
        app.tap("换一批")
        assertNotEquals(before, order("花信", "恩书", "剑歌", "振宇"))
        app.tap("剑歌")
        shows("剑歌正忙，请稍后再来")
    }

    @Test
    fun aiChatOpensWithTheRolesLineRepliesAndAsksForVipWhenFreeChatsRunOut() {
        app.launchToHome()
        val role = runBlocking { ok(McyApiService.roleCompanionList()).first { it.roleName == "花信" } }
        val toasts = mutableListOf<String>()
        var vipPlan = 0
        // Replaces the app's screens with the chat screen alone. Its lambdas count VIP prompts and
        // collect toasts.
        app.show { AiChatScreen(role, {}, { vipPlan++ }, { toasts += it }) }
        shows("你的信，我替你送到了。", "免费次数 6")
        app.tap("和 花信 说点什么…")
        app.type("长安的花开了吗")
        app.tap("发送")
        shows("长安的花开了吗", "免费次数 5")

        // Five more sends take the free count from 5 to 0. The send after that must ask for VIP
        // once and toast once.
        repeat(5) { n ->
            app.tap("和 花信 说点什么…")
            app.type("第${n + 2}句")
            app.tap("发送")
        }
        shows("免费次数 0")
        app.tap("和 花信 说点什么…")
        app.type("还在吗")
        app.tap("发送")
        assertEquals(1, vipPlan)
        assertTrue(toasts.single().contains("免费聊天次数已用完"))
    }

    @Test
    fun vipPerksWearsAnOwnedAssetAndOffersTheOthers() {
        app.launchToHome()
        app.tap("有料专区")
        shows("VIP专属豪礼 · 随心换", "铭牌", "新人铭牌", "金色铭牌")
        // The first "佩戴" pill is 新人铭牌, an owned asset not yet worn. 金色铭牌 is not owned, so it shows
        // the unlock label.
        app.tap("佩戴")
        shows("已佩戴「新人铭牌」")
        app.tap("VIP 解锁")
        shows("开通 VIP 后即可解锁「金色铭牌」")
        // Changing the tab starts a fetch of the assets whose equityType is "2".
        app.tap("头像框")
        shows("樱花头像框", "星辰头像框")
    }

    @Test
    fun mineShowsTheUserAndOpensItsPagesThroughTheirAds() {
        app.launchToHome()
        app.tap("我的")
        shows("我的", "漫币余额", "未知", "待领取", "开通漫次元 VIP")
        app.tap("看视频免费领取会员")
        shows("当前领取人数过多，请稍后重试")
        app.tap("知道了")
        app.tap("阅读历史")
        shows("阅读历史还是空的")
        app.back()
        app.tap("隐私设置")
        shows("隐私设置", "公开我的书架")
    }

    @Test
    fun shelfOpensWhatWasReadAndDeletesIt() {
        app.launchToHome()
        app.tap("长安花信")
        app.tap("第2话")
        app.back()
        app.tap("我的")
        app.tap("我的书架")
        shows("长安花信", "上次读到：第2话")
        app.tap("长安花信")
        // The chapter being read heads the page, before the chapter list.
        assertEquals("第2话", app.texts().first { it.matches(Regex("第\\d+话")) })
        assertEquals("第2话", shelfChapter("长安花信"))
        app.back()
        app.tap("移除")
        shows("已从书架移除", "我的书架还是空的")
    }

    @Test
    fun favoritesShowWhatWasAddedOnTheDetailPage() {
        app.launchToHome()
        app.tap("我的")
        app.tap("我的收藏")
        shows("还没有收藏作品")
        app.tap("去首页逛逛")
        app.tap("锦绣医妃")
        app.tap("＋ 收藏")
        app.back()
        app.tap("我的")
        app.tap("我的收藏")
        shows("共 1 部作品", "锦绣医妃")
        app.tap("锦绣医妃")
        shows("已收藏")
    }

    @Test
    fun editProfileSavesNicknameAndGender() {
        app.launchToHome()
        app.tap("我的")
        app.tap("个人资料")
        app.tap("昵称")
        // performTextInput appends, so the nickname field is cleared before the new name is typed.
        rule.onAllNodes(isFocused())[0].performTextClearance()
        app.type("追光")
        app.tap("男")
        app.tap("保存资料")
        shows("个人资料已同步到服务端", "漫币余额", "男")
        // Checks that the profile was saved on the server, not only on screen.
        val user = runBlocking { ok(McyApiService.findUserInfoOaid()) }
        assertEquals("追光" to "男", user.nickname to user.gender)
    }

    @Test
    fun settingsHelpAndAboutWork() {
        app.launchToHome()
        app.tap("我的")
        app.tap("设置")
        shows("系统设置", "夜间护眼模式")
        app.back()
        app.tap("帮助与反馈")
        // The answer stays hidden until its question is tapped.
        hides("所有缓存章节均保存在「我的 -> 下载管理」中，支持无网络环境下高清流畅阅读。")
        app.tap("下载的漫画保存在哪里，离线能看吗？")
        shows("所有缓存章节均保存在「我的 -> 下载管理」中，支持无网络环境下高清流畅阅读。")
        app.tap("联系在线客服")
        shows("正在为您接入在线客服…")
        app.back()
        app.tap("关于我们 & Token配置")
        app.tap("检查版本更新")
        shows("发现新版本：2.6.07")
        // Another device's session, swapped in by hand.
        val other = post("auth/device-login", JSONObject().put("deviceId", "another-phone"))
        app.tap("satoken 热替换配置")
        shows("satoken 热替换")
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement(other.getString("token"))
        app.tap("保存并生效")
        shows("satoken 已热更新")
        assertEquals(other.getString("token"), McyApiConfig.satoken)
        // Swapping the token also updates the user id to the one that token belongs to.
        assertEquals(other.getJSONObject("user").getString("id"), McyApiConfig.userId)
    }
}
