/*
 * Tests how McyApiConfig resolves, persists and exposes the token, with api_config.json in
 * filesDir and the "mcy_api_session" preferences as its two sources. setUp deletes the file and
 * re-runs init, so each test begins without a file token. The cases show that a file token beats
 * prefs, that tokenSource names the winner, that a placeholder token counts as none, and which
 * values survive a later init.
 */
package com.valdelix.app.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class McyApiConfigTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val configFile get() = File(context.filesDir, "api_config.json")

    private fun cacheInPrefs(token: String) {
        // commit() writes synchronously, so the value is stored before the following reloadToken
        // reads prefs.
        context.getSharedPreferences("mcy_api_session", Context.MODE_PRIVATE).edit().putString("satoken", token).commit()
    }

    @Before
    fun setUp() {
        configFile.delete()
        McyApiConfig.init(context)
    }

    @Test
    fun configFileTokenWinsOverPrefs() {
        cacheInPrefs("fromPrefs")
        // The same file also supplies baseUrl, which is expected to come back unchanged as
        // BASE_URL.
        configFile.writeText("""{"baseUrl":"http://localhost:4321/api/comic/","token":"fromFile"}""")
        McyApiConfig.reloadToken()
        assertEquals("fromFile", McyApiConfig.satoken)
        assertEquals("配置文件", McyApiConfig.tokenSource)
        assertEquals("http://localhost:4321/api/comic/", McyApiConfig.BASE_URL)

        configFile.delete()
        // With the file gone, reloadToken falls back to the prefs token and reports the prefs
        // source.
        McyApiConfig.reloadToken()
        assertEquals("fromPrefs", McyApiConfig.satoken)
        assertEquals("本地缓存(prefs)", McyApiConfig.tokenSource)
    }

    @Test
    fun placeholderTokenCountsAsNone() {
        // A literal {{SATOKEN}} is treated as unset: satoken becomes empty and the source 未配置. A
        // prefs token set afterwards then takes over.
        configFile.writeText("""{"token":"{{SATOKEN}}"}""")
        McyApiConfig.reloadToken()
        assertEquals("", McyApiConfig.satoken)
        assertEquals("未配置", McyApiConfig.tokenSource)
        cacheInPrefs("cached")
        McyApiConfig.reloadToken()
        assertEquals("cached", McyApiConfig.satoken)
    }

    @Test
    fun setTokenPersistsAcrossInitOnlyWhenAsked() {
        // setToken trims the value. With persist it writes the token into api_config.json, so init
        // reads "abc" back; with persist=false only memory changes, and init restores "abc".
        McyApiConfig.setToken("  abc  ", persist = true)
        assertEquals("abc", JSONObject(configFile.readText()).getString("token"))
        McyApiConfig.init(context)
        assertEquals("abc", McyApiConfig.satoken)

        McyApiConfig.setToken("other", persist = false)
        assertEquals("other", McyApiConfig.satoken)
        McyApiConfig.init(context)
        assertEquals("abc", McyApiConfig.satoken)
    }

    @Test
    fun blankIdsAreIgnored() {
        // A blank or whitespace-only update is ignored, and the earlier non-blank ids survive a
        // fresh init.
        McyApiConfig.updateAdId("200")
        McyApiConfig.updateAdId(" ")
        McyApiConfig.updateUserId("77")
        McyApiConfig.updateUserId("")
        McyApiConfig.init(context)
        assertEquals("200", McyApiConfig.adId)
        assertEquals("77", McyApiConfig.userId)
    }

    @Test
    fun headersCarryTheTokenOnlyWhenSet() {
        // No satoken header is sent while the token is empty. deviceId is always sent as
        // McyApiConfig.deviceId.
        assertFalse("satoken" in McyApiConfig.buildHeaders())
        McyApiConfig.setToken("tok")
        assertEquals("tok", McyApiConfig.buildHeaders()["satoken"])
        assertEquals(McyApiConfig.deviceId, McyApiConfig.buildHeaders()["deviceId"])
    }
}
