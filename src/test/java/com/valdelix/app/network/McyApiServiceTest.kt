/*
 * Exercises McyApiService and McyApiClient over real HTTP, against the backend started by
 * com.valdelix.backend.start, plus one-answer HttpServer fixtures for error and expiry paths. Each
 * test points McyApiConfig at a port by rewriting api_config.json and calling init. A later init
 * therefore reads back whatever earlier calls persisted, which several tests use to prove a value
 * was stored. ok unwraps results and fails on anything but Success. The last tests also drive the
 * VIP payment helpers and the detail screen's disposal from the ui.screens package with real
 * coroutines under runBlocking.
 */
package com.valdelix.app.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import androidx.compose.runtime.mutableStateOf
import com.valdelix.app.ui.screens.ComicDetailScreenDisposable
import com.valdelix.app.ui.screens.VipPlanRefreshOrderBlock
import com.valdelix.app.ui.screens.loadPaymentMethods
import com.valdelix.app.ui.screens.loadPriceList
import com.valdelix.app.ui.screens.loadRechargeMessages
import com.valdelix.app.ui.screens.startVipPayment
import com.valdelix.backend.RunningBackend
import com.valdelix.backend.start
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** McyApiService and McyApiClient over HTTP, against the backend stand-in (stubs/backend) as a fixture. */
@RunWith(RobolectricTestRunner::class)
class McyApiServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: RunningBackend
    /**
     * tearDown stops every fixture with no grace delay, so their ports do not stay bound into
     * later tests.
     */
    private val fixtures = mutableListOf<HttpServer>()

    @Before
    fun setUp() {
        backend = start()
        useBaseUrl(backend.port)
    }

    @After
    fun tearDown() {
        backend.stop()
        fixtures.forEach { it.stop(0) }
    }

    /** The app's own setting: api_config.json in filesDir, read by McyApiConfig.init. */
    private fun useBaseUrl(port: Int, token: String = "") {
        File(context.filesDir, "api_config.json").writeText(
            JSONObject().put("baseUrl", "http://localhost:$port/api/comic").put("token", token).toString()
        )
        McyApiConfig.init(context)
    }

    /** A server that answers [body] to every request and records the paths asked for. */
    private fun fixture(body: String): List<String> {
        val paths = Collections.synchronizedList(mutableListOf<String>())
        // Port 0 lets the OS choose a free port. A backlog of 0 makes HttpServer use the system
        // default.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { ex ->
            paths += ex.requestURI.path.removePrefix("/api/comic/")
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        fixtures += server
        // A non-empty token is configured, so requests to the fixture go out with a token it can
        // reject.
        useBaseUrl(server.address.port, token = "stale")
        return paths
    }

    private fun <T> ok(result: ApiResult<T>): T =
        (result as? ApiResult.Success)?.data ?: throw AssertionError("expected Success, got $result")

    @Test
    fun deviceLoginStoresTheTokenAndUserIdThatLaterCallsSend() = runBlocking {
        val user = ok(McyApiService.deviceLogin())
        assertTrue(McyApiConfig.satoken.isNotBlank())
        assertEquals(user.id, McyApiConfig.userId)

        // Re-running init after deviceLogin shows the token and userId were persisted, not just
        // held in memory.
        McyApiConfig.init(context)
        assertEquals(user.id, ok(McyApiService.findUserInfoOaid()).id)
        // The stand-in refuses a userId in the body that is not the token's user.
        assertTrue(ok(McyApiService.memberAssetList()).isNotEmpty())
    }

    @Test
    fun anExpiredTokenIsRecoveredThroughDeviceLoginAndRetriedOnce() = runBlocking {
        useBaseUrl(backend.port, token = "stale")
        // The stale token is rejected. The client logs in by device, stores the new token and
        // user, and retries, so the call still returns Success.
        val user = ok(McyApiService.findUserInfoOaid())
        assertNotEquals("stale", McyApiConfig.satoken)
        assertEquals(user.id, McyApiConfig.userId)
    }

    @Test
    fun whenRecoveryFailsAuthExpiredEventsEmits() = runBlocking {
        val paths = fixture("""{"code":5003,"message":"expired"}""")
        // UNDISPATCHED starts collecting before openApp runs, so the emission cannot be missed.
        val event = async(start = CoroutineStart.UNDISPATCHED) { McyApiClient.authExpiredEvents.first() }
        assertEquals(5003, (McyApiService.openApp() as ApiResult.Error).code)
        assertTrue(withTimeout(5_000) { event.await() }.isNotBlank())
        // Every answer is 5003, so device-login also fails. The recorded paths show a single
        // recovery attempt and no repeat of openApp.
        assertEquals(listOf("system/openApp", "auth/device-login"), paths)
    }

    @Test
    fun aVipChapterNeedsVipOrAdUnlocked() = runBlocking {
        ok(McyApiService.deviceLogin())
        val comic = ok(McyApiService.comicClassPage()).first { it.pay }
        val chapters = ok(McyApiService.userClicksOnComic(comic.id)).chapters
        val vip = chapters.first { it.vip }
        // A VIP chapter yields VipRequired with code 510 unless adUnlocked is passed. A non-VIP
        // chapter loads without it.
        assertEquals(510, (McyApiService.userClicksOnChapter(comic.id, vip.chapterId) as ApiResult.VipRequired).code)
        assertTrue(ok(McyApiService.userClicksOnChapter(comic.id, vip.chapterId, adUnlocked = true)).isNotEmpty())
        assertTrue(ok(McyApiService.userClicksOnChapter(comic.id, chapters.first { !it.vip }.chapterId)).isNotEmpty())

        val zone = ok(McyApiService.privateZoneComicPage()).single()
        val first = ok(McyApiService.userClicksOnComic(zone.id)).chapters.first()
        // In the private zone even the first chapter is expected to need VIP.
        assertTrue(McyApiService.userClicksOnChapter(zone.id, first.chapterId) is ApiResult.VipRequired)
    }

    @Test
    fun favoritesAddFindAndDeleteRoundTrip() = runBlocking {
        ok(McyApiService.deviceLogin())
        val ids = ok(McyApiService.comicClassPage(pageSize = 2)).map { it.id }
        ids.forEach { ok(McyApiService.addComicCollect(it)) }
        // The favourites list comes back newest first, the reverse of the order the ids were
        // added.
        assertEquals(ids.reversed(), ok(McyApiService.findComicCollect()).map { it.id })
        assertTrue(ok(McyApiService.userClicksOnComic(ids[0])).favorites)

        ok(McyApiService.deleteComicCollect(ids))
        assertEquals(emptyList<ApiComic>(), ok(McyApiService.findComicCollect()))
        assertFalse(ok(McyApiService.userClicksOnComic(ids[0])).favorites)
    }

    @Test
    fun pagesPastTheEndAreEmpty() = runBlocking {
        val all = ok(McyApiService.homeWaterfallFlow("girl", 1, 100))
        val pages = mutableListOf<List<ApiComic>>()
        // Requests pages of 5 until one is empty. The pages joined together must equal the single
        // 100-item page, and the second-to-last page must be partial.
        do pages += ok(McyApiService.homeWaterfallFlow("girl", pages.size + 1, 5)) while (pages.last().isNotEmpty())
        assertEquals(all, pages.flatten())
        assertTrue(pages.size > 2 && pages[pages.size - 2].size < 5)
        assertEquals(emptyList<ApiComic>(), ok(McyApiService.comicMangaRanking("boy", "hot", 2, 20)))
    }

    @Test
    fun aRefusedConnectionIsErrorMinus1AndAnUnreadableBodyErrorMinus2() = runBlocking {
        // ServerSocket(0) reserves a free port and closes it at once, so nothing listens there and
        // the connection is refused, giving -1.
        useBaseUrl(ServerSocket(0).use { it.localPort })
        assertEquals(-1, (McyApiService.comicClass() as ApiResult.Error).code)
        // The fixture returns a readable envelope whose data does not have the expected shape,
        // which is expected to give -2.
        fixture("""{"code":200,"data":[1]}""")
        assertEquals(-2, (McyApiService.comicClass() as ApiResult.Error).code)
    }

    @Test
    fun vipPaymentPiecesCreateAnOrderThatTheBillingStandInLeavesUnpaid() = runBlocking {
        ok(McyApiService.deviceLogin())
        val regular = ok(loadPriceList(false))
        // The VIP price list shares no item with the regular one.
        assertTrue(regular.isNotEmpty() && ok(loadPriceList(true)).none { it in regular })
        val method = ok(loadPaymentMethods()).first { it.selected }
        assertTrue(ok(loadRechargeMessages()).isNotEmpty())

        val toasts = mutableListOf<String>()
        val lastOrderId = mutableStateOf("")
        startVipPayment(regular.first(), false, { toasts += it }, mutableStateOf(false), mutableStateOf(method.entranceCode), lastOrderId, context)
        // startVipPayment stores the new order id in lastOrderId and announces it in a toast. The
        // order then appears under the user's orders with the plan's title.
        assertEquals(listOf("已创建订单：${lastOrderId.value}"), toasts)
        assertEquals(listOf(lastOrderId.value to regular.first().title), ok(McyApiService.underTheNameOfTheOrder()).map { it.orderId to it.goodsTitle })

        var refreshed = false
        // The returned block is invoked with this coroutine scope. For the unpaid order it shows
        // the not-yet-paid toast and never calls the refresh callback.
        VipPlanRefreshOrderBlock({ toasts += it }, { refreshed = true }, lastOrderId)(this)
        assertEquals("暂未检测到支付完成，请稍后再试", toasts.last())
        assertFalse(refreshed)
    }

    @Test
    fun getAllConfigurationStoresTheAdIdThatLaterCallsSend() = runBlocking {
        val config = ok(McyApiService.getAllConfiguration())
        assertEquals(config.adId, McyApiConfig.adId)
        assertNotEquals("127", config.adId)
        // Re-running init shows getAllConfiguration persisted the adId, not only set it in memory.
        McyApiConfig.init(context)
        assertEquals(config.adId, McyApiConfig.adId)
    }

    @Test
    fun leavingTheDetailScreenEndsItsReadingRecordThoughTheScreensScopeIsCancelled() = runBlocking {
        val comicId = ok(McyApiService.comicClassPage()).first().id
        val records = List(5) { ok(McyApiService.readingRecordStart(comicId)) }
        // Five screens leave, each scope cancelled right after its effect is disposed, as Compose does.
        records.forEach { id -> CoroutineScope(Job()).also { ComicDetailScreenDisposable(it, mutableStateOf(id)).dispose() }.cancel() }
        // Gives the end calls launched from each disposal time to reach the backend after their
        // scopes were cancelled.
        delay(2_000)
        // The screens ended them, so a second end finds no record.
        records.forEach { assertEquals(404, (McyApiService.readingRecordEnd(it) as ApiResult.Error).code) }
    }
}
