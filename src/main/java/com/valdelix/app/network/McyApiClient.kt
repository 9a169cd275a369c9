/*
 * Sends JSON requests over HttpURLConnection on the IO dispatcher and maps the response envelope's
 * "code" field to ApiResult values. Both post and get go through execute, which calls rawRequest.
 * For requiresAuth calls, execute runs recoverSession before sending when the token is blank, and
 * again after a 5003 reply, followed by a single retry. Recovery failures and a final 5003 are
 * published on authExpiredEvents for UI collectors, while the token itself is read from
 * McyApiConfig.
 */
package com.valdelix.app.network

import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * 统一网络层 — 封装 HttpURLConnection
 *
 * 功能：
 * 1. 自动注入 McyApiConfig.buildHeaders() 提供的 Header
 * 2. 统一处理 code 错误码（5003 会话失效 / 510、520、521 会员权限）
 * 3. 统一响应解析为 JSONObject
 *
 * 认证恢复设计：
 * 当 code == 5003 时：
 * 1. 加锁防并发
 * 2. 调用 device-login 获取新 token（纯设备身份验证）
 * 3. 用新 token 重试原始请求
 * 4. 重试仍返回 5003 → 发出提示事件（UI 层处理）
 */
object McyApiClient {

    private const val TAG = "McyApiClient"
    private val DEBUG = true

    /**
     * There is no replay, so an event emitted while nothing collects is lost. The one-slot buffer
     * lets tryEmit succeed for a slow collector, but a second event is dropped while that slot is
     * still full.
     */
    private val _authExpiredEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /** 会话恢复失败事件流（携带提示消息） */
    val authExpiredEvents: SharedFlow<String> = _authExpiredEvents.asSharedFlow()

    /** 并发锁：保持同一时间只有一个恢复流程 */
    private val recoverMutex = Mutex()

    /**
     * 尝试恢复会话：调用 device-login 获取新 token
     *
     * @return true=恢复成功
     */
    private suspend fun recoverSession(): Boolean {
        // Callers queue on the lock, and each one runs its own device login once it holds the
        // lock.
        recoverMutex.withLock {
            // runCatching turns a thrown failure from deviceLogin into null, which counts as not
            // recovered.
            val result = runCatching { McyApiService.deviceLogin() }.getOrNull()
            // A Success result is not enough on its own: McyApiConfig.satoken must also be
            // non-blank afterwards.
            val ok = result is ApiResult.Success && McyApiConfig.satoken.isNotBlank()
            if (DEBUG && ok) {
                Log.d(TAG, "[session] recovered via device-login")
            }
            return ok
        }
    }

    // ==================== POST ====================
    suspend fun <T> post(
        path: String,
        body: JSONObject? = JSONObject(),
        requiresAuth: Boolean = false,
        parser: (Any?) -> T
    ): ApiResult<T> = execute("POST", path, body, requiresAuth, parser)

    // ==================== GET ====================
    suspend fun <T> get(
        path: String,
        requiresAuth: Boolean = false,
        parser: (Any?) -> T
    ): ApiResult<T> = execute("GET", path, null, requiresAuth, parser)

    // ==================== 底层执行 ====================
    private suspend fun <T> execute(
        method: String,
        path: String,
        body: JSONObject?,
        requiresAuth: Boolean,
        parser: (Any?) -> T
    ): ApiResult<T> {
        // 主动检查：如果本地已无 token 则先尝试恢复（仅针对声明了 requiresAuth 的请求）
        if (requiresAuth && McyApiConfig.satoken.isBlank()) {
            // When recovery fails, the request is never sent, and the caller gets the same 5003
            // error that the event carries.
            if (!recoverSession()) {
                _authExpiredEvents.tryEmit("网络开小差了，请稍后重试")
                return ApiResult.Error(5003, "网络开小差了，请稍后重试")
            }
        }

        val startTime = System.currentTimeMillis()
        var (httpCode, json) = rawRequest(method, path, body)

        // 服务端返回 token 已过期 → 尝试恢复 + 重试
        if (requiresAuth && json?.optInt("code", -1) == 5003) {
            if (recoverSession()) {
                val retry = rawRequest(method, path, body)
                httpCode = retry.first
                json = retry.second
            }
        }

        val cost = System.currentTimeMillis() - startTime

        // A null json, from an exception or an empty body, becomes a -1 error whatever the HTTP
        // status was.
        val data = json ?: return ApiResult.Error(
            code = -1, message = "网络连接失败，请稍后重试"
        )

        val code = data.optInt("code", -1)
        val message = data.optString("message", "请求失败")

        return when (code) {
            200 -> {
                try {
                    // A JSON null becomes a Kotlin null, so {"code":200,"data":null} calls
                    // parser(null) instead of passing JSONObject.NULL.
                    val dataObj = if (data.isNull("data")) null else data.opt("data")
                    val parsed = parser(dataObj)
                    ApiResult.Success(parsed)
                } catch (e: Throwable) {
                    // Any exception from the parser is reported as code -2 instead of propagating.
                    ApiResult.Error(code = -2, message = "数据解析异常: ${e.message}")
                }
            }
            // This branch is reached when the retry still returns 5003, or for calls without
            // requiresAuth, which never retry.
            5003 -> {
                // token 过期 / 会话失效
                _authExpiredEvents.tryEmit("服务连接超时，请检查网络后重试")
                ApiResult.Error(code = code, message = "服务连接超时，请检查网络后重试")
            }
            510, 520, 521 -> {
                // 会员相关权限不足
                ApiResult.VipRequired(code = code, message = message)
            }
            else -> {
                ApiResult.Error(code = code, message = message)
            }
        }
    }

    /**
     * 原始 HTTP 调用 — 不处理认证恢复
     *
     * @return Pair(HTTP状态码, 解析后的JSONObject或null)
     */
    private suspend fun rawRequest(
        method: String,
        path: String,
        body: JSONObject?
    ): Pair<Int, JSONObject?> = withContext(Dispatchers.IO) {
        var conn: HttpURLConnection? = null
        var httpCode = -1
        try {
            // Leading slashes are stripped, so "/a/b" and "a/b" both produce BASE_URL + "a/b".
            val fullUrl = McyApiConfig.BASE_URL + path.trimStart('/')
            val url = URL(fullUrl)
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = method
            conn.connectTimeout = McyApiConfig.TIMEOUT_MS
            conn.readTimeout = McyApiConfig.TIMEOUT_MS
            conn.doInput = true

            // Header
            for ((k, v) in McyApiConfig.buildHeaders()) {
                conn.setRequestProperty(k, v)
            }

            // POST body
            if (method == "POST") {
                conn.doOutput = true
                OutputStreamWriter(conn.outputStream, Charsets.UTF_8).use {
                    // A POST with a null body sends "{}". GET writes no body.
                    it.write((body ?: JSONObject()).toString())
                    it.flush()
                }
            }

            httpCode = conn.responseCode
            // Non-2xx replies read errorStream, so a JSON envelope sent with an HTTP error status
            // is still parsed. If errorStream is null, the text is empty and json is null.
            val stream = if (httpCode in 200..299) conn.inputStream else conn.errorStream
            val text = stream?.use { BufferedReader(InputStreamReader(it, Charsets.UTF_8)).readText() }
                .orEmpty()

            Pair(
                httpCode,
                if (text.isNotBlank()) JSONObject(text) else null
            )
        } catch (e: Exception) {
            // httpCode stays -1 if the failure came before responseCode was read. Otherwise it
            // holds the real status.
            Pair(httpCode, null)
        } finally {
            conn?.disconnect()
        }
    }
}
