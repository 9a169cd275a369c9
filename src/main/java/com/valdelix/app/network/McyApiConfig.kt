/*
 * Holds the comic API client's request settings as process-wide state: fixed header values, a base
 * URL, a session token, and the ad, user and device ids. init must run first. It binds the
 * application context and preferences, loads the saved ids, settles a device id and then calls
 * reloadToken. reloadToken takes the token from a JSON config file, then the preference cache,
 * then the empty default, and reading the file may also replace BASE_URL. setToken and the update
 * methods write to preferences, and buildHeaders reads the current values on every call.
 */
package com.valdelix.app.network

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import java.io.File
import java.util.UUID
import org.json.JSONObject

object McyApiConfig {
    private const val PREFS_NAME = "mcy_api_session"
    private const val CONFIG_FILE_NAME = "api_config.json"
    private const val KEY_SATOKEN = "satoken"
    private const val KEY_AD_ID = "ad_id"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_DEVICE_ID = "device_id"
    private const val DEFAULT_SATOKEN = ""
    const val DEFAULT_BASE_URL = "https://comics.backend.example/api/comic/"

    const val DEBUG_LOG = false
    @Volatile
    var BASE_URL = DEFAULT_BASE_URL
        private set
    @Volatile
    var satoken: String = DEFAULT_SATOKEN
        private set
    @Volatile
    var tokenSource: String = "未配置"
        private set

    // 编译期常量
    const val SUB_CHANNEL_ID = "11764"
    const val CHANNEL = "3124"
    const val APP_NAME_ENCODED = "%E7%BE%9E%E7%BE%9E%E6%BC%AB%E7%94%BB"
    const val PRODUCT_ID = "11"
    const val PRODUCT_TYPE_ID = "11"
    const val APP_PACKAGE_NAME = "com.xqg.seekjoy"
    const val VERSION_CODE = "2606"
    const val VERSION_NAME = "2.6.06"
    const val IS_DYNAMIC = "1"
    const val TIMEOUT_MS = 12000

    // 运行时可变参数
    @Volatile
    var adId: String = "127"
        private set
    @Volatile
    var userId: String = "0"
        private set
    @Volatile
    var deviceId: String = "a1b2c3d4e5f60718"
        private set

    // 设备信息
    val deviceBrand: String get() = Build.BRAND.ifBlank { "Google" }
    val deviceModel: String get() = Build.MODEL.ifBlank { "Pixel 5" }

    /**
     * Both stay null until init runs; before then preference writes are skipped by the safe calls
     * and values live only in memory.
     */
    private var prefs: SharedPreferences? = null
    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
        prefs = appContext!!.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        // 从持久化存储加载
        adId = prefs?.getString(KEY_AD_ID, "127") ?: "127"
        userId = prefs?.getString(KEY_USER_ID, "0") ?: "0"
        val storedDeviceId = prefs?.getString(KEY_DEVICE_ID, null)
        // A stored id is reused so the header stays the same across launches; otherwise one is
        // made once and saved.
        deviceId = if (storedDeviceId.isNullOrBlank()) {
            // 优先使用 ANDROID_ID，过短或不可用时生成随机 ID，并持久化
            val generated = runCatching {
                Settings.Secure.getString(appContext!!.contentResolver, Settings.Secure.ANDROID_ID)
            }.getOrNull()?.takeIf { it.length >= 8 } ?: UUID.randomUUID().toString().replace("-", "").take(16)
            prefs?.edit()?.putString(KEY_DEVICE_ID, generated)?.apply()
            generated
        } else {
            storedDeviceId
        }

        // Runs after the context is set, since readTokenFromConfig returns an empty string without
        // it.
        reloadToken()
    }

    fun reloadToken() {
        val fileToken = readTokenFromConfig()
        // A non-blank file token wins over the cached one, so a token saved only in preferences is
        // ignored while the file holds another.
        if (fileToken.isNotBlank()) {
            satoken = fileToken
            tokenSource = "配置文件"
            return
        }

        val cached = prefs?.getString(KEY_SATOKEN, DEFAULT_SATOKEN)?.trim().orEmpty()
        if (cached.isNotBlank()) {
            satoken = cached
            tokenSource = "本地缓存(prefs)"
        } else {
            satoken = DEFAULT_SATOKEN
            tokenSource = if (DEFAULT_SATOKEN.isNotBlank()) "默认值" else "未配置"
        }
    }

    private fun readTokenFromConfig(): String {
        val context = appContext ?: return ""
        // 优先读取 filesDir 下的配置文件，不存在时回退到 assets
        val external = File(context.filesDir, CONFIG_FILE_NAME)
        // A file in filesDir, which setToken writes, shadows the bundled asset entirely; a read
        // error or a missing asset yields an empty string.
        val text = if (external.exists()) {
            runCatching { external.readText(Charsets.UTF_8) }.getOrNull()
        } else {
            runCatching {
                context.assets.open(CONFIG_FILE_NAME).bufferedReader(Charsets.UTF_8).use { it.readText() }
            }.getOrNull()
        } ?: return ""
        // Malformed JSON also counts as no token and leaves BASE_URL as it was.
        val json = runCatching { JSONObject(text) }.getOrNull() ?: return ""

        val configuredBase = json.optString("baseUrl", "").trim().trimEnd('/')
        if (configuredBase.isNotBlank()) {
            BASE_URL = if (configuredBase == "http://127.0.0.1:48200/api/comic") {
                DEFAULT_BASE_URL
            } else {
                "$configuredBase/"
            }
        }

        val token = json.optString("token", "").trim()
        // The literal placeholder text is treated like a missing token.
        return if (token.isBlank() || token == "{{SATOKEN}}") "" else token
    }

    /**
     * With persist true, reloadToken then reads the file first, so the active token is whatever
     * the file holds after this write.
     */
    fun setToken(newToken: String, persist: Boolean = true) {
        val token = newToken.trim()
        if (persist) {
            prefs?.edit()?.putString(KEY_SATOKEN, token)?.apply()
        }

        // 同步写回配置文件
        if (persist && appContext != null) {
            runCatching {
                val file = File(appContext!!.filesDir, CONFIG_FILE_NAME)
                val json = if (file.exists()) {
                    // An unreadable or malformed file is replaced by a new object rather than
                    // aborting the write.
                    runCatching { JSONObject(file.readText(Charsets.UTF_8)) }.getOrDefault(JSONObject())
                } else {
                    JSONObject()
                }
                // Other keys already in the file are kept; only baseUrl and token are overwritten.
                json.put("baseUrl", BASE_URL)
                json.put("token", token)
                file.writeText(json.toString(2), Charsets.UTF_8)
            }
        }

        // With persist false nothing is stored: the token holds in memory until the next reload.
        if (persist) reloadToken() else satoken = token
    }

    /** 更新并持久化 ad_id */
    fun updateAdId(newAdId: String) {
        // Blank values are ignored, so the id keeps its previous value rather than being cleared.
        if (newAdId.isNotBlank()) {
            adId = newAdId
            prefs?.edit()?.putString(KEY_AD_ID, newAdId)?.apply()
        }
    }

    /** 更新并持久化 user_id */
    fun updateUserId(newUserId: String) {
        // Same rule as updateAdId: a blank id leaves the old one in place.
        if (newUserId.isNotBlank()) {
            userId = newUserId
            prefs?.edit()?.putString(KEY_USER_ID, newUserId)?.apply()
        }
    }

    /** 构建完整请求头 Map */
    fun buildHeaders(): Map<String, String> = buildMap {
        put("Content-Type", "application/json;charset=UTF-8")
        put("subChannelId", SUB_CHANNEL_ID)
        put("channel", CHANNEL)
        put("appName", APP_NAME_ENCODED)
        put("product_id", PRODUCT_ID)
        put("productTypeId", PRODUCT_TYPE_ID)
        put("appPackageName", APP_PACKAGE_NAME)
        put("deviceId", deviceId)
        put("deviceBrand", deviceBrand)
        put("deviceModel", deviceModel)
        put("versionCode", VERSION_CODE)
        put("versionName", VERSION_NAME)
        put("isDynamic", IS_DYNAMIC)
        put("imei", "")
        put("oaid", "")
        put("umid", "")
        // satoken is left out entirely when blank, rather than sent as an empty value.
        if (satoken.isNotBlank()) {
            put("satoken", satoken)
        }
    }
}
