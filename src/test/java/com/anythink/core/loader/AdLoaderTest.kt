/*
 * Tests AdLoader's waterfall. A load is expected to pick the highest-ecpm source and report it to
 * the LoadListener and to every added Callback. A finish is expected to block any later load, and
 * a fetchUrl in the unit-group JSON is expected to be fetched over HTTP, with whenReady firing
 * once the fetch completes. Every callback appends a string to a shared list, so each test checks
 * both the events and their order with a single assert.
 */
package com.anythink.core.loader

import com.anythink.core.api.AdError
import com.anythink.core.common.load.LoadListener
import com.anythink.core.common.load.fetch.FetchResult
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AdLoaderTest {
    /**
     * Starts empty in each test because JUnit creates a new instance for every test method.
     */
    private val events = mutableListOf<String>()

    private val listener = object : LoadListener {
        override fun onLoadStart(ecpm: Int) { events += "start $ecpm" }
        // Reads the id back from adResult, so these tests expect the result to be the source's
        // JSON object itself.
        override fun onLoadFinish(ecpm: Int, adResult: Any?) { events += "finish $ecpm ${(adResult as JSONObject).getString("id")}" }
        override fun onLoadError(ecpm: Int, message: String?, error: AdError?) { events += "error $message" }
        override fun onLoadCanceled(ecpm: Int) { events += "canceled" }
    }

    private fun source(id: String, ecpm: Int) = JSONObject().put("id", id).put("ecpm", ecpm)

    /**
     * In failedSourcesAreSkippedUntilNoneFills, failTimes 1 is expected to give the 10-ecpm
     * source, and failTimes 2 a no-fill error reported with ecpm 0.
     */
    private fun loader(failTimes: Int, vararg sources: JSONObject) =
        AdLoader("p1", "reward", "{}", sources.toList(), failTimes, null)

    @Test
    fun eachLoadGivesTheBestSourceAndItsCallbacksHearIt() {
        // Sources are given lowest first, so picking the best one depends on ecpm, not on list
        // order.
        val loader = loader(0, source("low", 10), source("high", 50))
        loader.addCallback(object : Callback {
            override fun onAdLoaded(ecpm: Int, adResult: Any?) { events += "callback $ecpm" }
            override fun onAdLoadFailed(message: String?, error: AdError?) { events += "callback failed" }
        })
        loader.load(listener)
        loader.load(listener)
        // Repeated loads on one loader give the same best source, and the single Callback hears
        // both.
        assertEquals(listOf("start 50", "finish 50 high", "callback 50", "start 50", "finish 50 high", "callback 50"), events)
    }

    @Test
    fun failedSourcesAreSkippedUntilNoneFills() {
        loader(1, source("low", 10), source("high", 50)).load(listener)
        loader(2, source("low", 10), source("high", 50)).load(listener)
        assertEquals(listOf("start 10", "finish 10 low", "start 0", "error no fill"), events)
    }

    @Test
    fun loadAfterFinishIsIgnored() {
        val loader = loader(0, source("a", 1))
        // A finish with a null status still counts as a result, and the later load makes no
        // listener calls.
        loader.finish(null)
        loader.load(listener)
        assertEquals(emptyList<String>(), events)
        assertEquals(true, loader.hasResult())
    }

    @Test
    fun finishAfterAResultTakesEffectOnce() {
        val loader = loader(0, source("a", 1))
        loader.load(listener)
        // A completed load alone does not set hasResult; only finish does.
        assertEquals(false, loader.hasResult())
        loader.finish(FetchResult.Status.TCP_TIMEOUT)
        loader.finish(FetchResult.Status.CANCELED)
        assertEquals(true, loader.hasResult())
        // After the two finishes the loader is expected to ignore this load, so the events stay
        // those of the first load.
        loader.load(listener)
        assertEquals(listOf("start 1", "finish 1 a"), events)
    }

    @Test
    fun aFetchUrlIsFetchedFirstAndWhenReadyWaitsForIt() {
        // Port 0 lets the OS choose a free port. The handler answers every path with a source JSON
        // whose id is "fetched" and ecpm 0.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { ex ->
            val bytes = source("fetched", 0).toString().toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val ready = CountDownLatch(1)
            val unitGroup = JSONObject().put("fetchUrl", "http://localhost:${server.address.port}/fetch").toString()
            val loader = AdLoader("p1", "reward", unitGroup, listOf(source("a", 1)), 0, null)
            loader.load(listener)
            loader.whenReady { ready.countDown() }
            // The fetch runs off the test thread. The timeout makes the test fail instead of
            // hanging if whenReady never fires.
            assertTrue(ready.await(10, TimeUnit.SECONDS))
            // No start event is expected, and the fetched source replaces the listed source "a".
            assertEquals(listOf("finish 0 fetched"), events)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun whenReadyRunsAtOnceWithoutAStartedFetch() {
        val loader = loader(0, source("a", 1))
        loader.whenReady { events += "ready" }
        loader.finish(FetchResult.Status.CANCELED)
        loader.whenReady { events += "ready after finish" }
        // With no fetch started, whenReady runs its block at once, both before and after finish.
        assertEquals(listOf("ready", "ready after finish"), events)
    }
}
