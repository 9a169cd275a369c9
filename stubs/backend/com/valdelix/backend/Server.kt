// Stand-in for the app's HTTP backend (.../api/comic/), which can't be had: the HTTP side. It serves
// every path McyApiService posts to in the {"code","message","data"} envelope McyApiClient reads,
// answered by Backend from in-memory state and seed.json, and the placeholder images under images/.
package com.valdelix.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.json.JSONObject

/** A running stand-in: the app reaches it at http://localhost:[port]/api/comic. */
class RunningBackend internal constructor(private val server: HttpServer) {
    val port: Int get() = server.address.port
    fun stop() = server.stop(0)
}

internal fun resource(name: String): ByteArray? =
    Backend::class.java.classLoader.getResourceAsStream(name)?.use { it.readBytes() }

/** Starts a fresh stand-in (state from seed.json) on localhost; port 0 takes any free port. */
fun start(port: Int = 0): RunningBackend {
    val backend = Backend(JSONObject(resource("seed.json")!!.decodeToString()))
    val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
    // No executor is set, so one thread answers every request and the state needs no locks.
    server.createContext("/api/comic/") { ex -> ex.use { serve(backend, it) } }
    server.start()
    return RunningBackend(server)
}

/** Standalone run: the first argument is the port (default 48300). */
fun main(args: Array<String>) {
    val running = start(args.firstOrNull()?.toInt() ?: 48300)
    println("Backend stand-in on http://localhost:${running.port}/api/comic — point api_config.json's baseUrl here")
}

private val IMAGE_NAME = Regex("[a-z]+\\.png")

private fun serve(backend: Backend, ex: HttpExchange) {
    val path = ex.requestURI.path.removePrefix("/api/comic/")
    if (path.startsWith("images/")) {
        val bytes = path.removePrefix("images/").takeIf { it.matches(IMAGE_NAME) }?.let { resource("images/$it") }
        send(ex, if (bytes == null) 404 else 200, "image/png", bytes ?: ByteArray(0))
        return
    }
    val host = ex.requestHeaders.getFirst("Host") ?: "localhost:${ex.localAddress.port}"
    val reply = backend.handle(
        path, ex.requestBody.readBytes().decodeToString(), ex.requestHeaders.getFirst("satoken"),
        ex.requestHeaders.getFirst("deviceId").orEmpty(), "http://$host/api/comic/images/"
    )
    send(ex, 200, "application/json;charset=UTF-8", reply.toString().encodeToByteArray())
}

private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
    ex.responseHeaders.set("Content-Type", type)
    ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
    if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
}
