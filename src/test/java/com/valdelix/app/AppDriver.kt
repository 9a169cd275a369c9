package com.valdelix.app

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valdelix.app.ad.TakuAdManager
import com.valdelix.backend.RunningBackend
import com.valdelix.backend.start
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * The phone's screen and touch: runs the app under Robolectric as the launcher would (McyApplication,
 * then MainActivity from the manifest) against the backend stand-in, started here on this machine
 * and named to the app only through api_config.json in its filesDir.
 */
class AppDriver(private val rule: ComposeTestRule) {
    val backend: RunningBackend = start()
    private var scenario: ActivityScenario<MainActivity>? = null

    /** A first launch: the app's settings file points at the stand-in, then the activity starts. */
    fun launch() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        File(context.filesDir, "api_config.json")
            .writeText(JSONObject().put("baseUrl", "http://localhost:${backend.port}/api/comic").toString())
        // A first launch in this JVM: the startup gate and the night modal are both due.
        TakuAdManager.lastStartupGateAtMs = 0L
        TakuAdManager.lastNightModalAtMs = 0L
        scenario = ActivityScenario.launch(MainActivity::class.java)
        settle()
    }

    fun stop() {
        scenario?.close()
        backend.stop()
    }

    /**
     * Runs the main looper, the compose clock and the network in small steps until the visible text
     * has stayed the same for a while, in app time and in real time (a reply may still be on its
     * way), or until [maxMs] of app time has passed.
     */
    fun settle(maxMs: Long = 30_000) {
        var last = emptyList<String>()
        var stable = 0
        var changedAt = System.nanoTime()
        var elapsed = 0L
        while (elapsed < maxMs) {
            // Once quiet in app time, only real time passes, so that a toast stays up meanwhile.
            // A spinner is not quiet: its reply is still to come.
            val quiet = stable >= 12 && !spinning()
            if (quiet && System.nanoTime() - changedAt >= 400_000_000L) break
            val ms = if (quiet) 0L else 100L
            step(ms)
            elapsed += ms
            val now = texts()
            if (now == last) {
                stable++
            } else {
                stable = 0
                changedAt = System.nanoTime()
            }
            last = now
        }
    }

    private fun spinning() = rule.onAllNodes(
        SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate), useUnmergedTree = true,
    ).fetchSemanticsNodes().isNotEmpty()

    /** Lets [ms] of app time pass. */
    fun pass(ms: Long) {
        var left = ms
        while (left > 0) {
            step(minOf(left, 100))
            left -= 100
        }
        settle()
    }

    private fun step(ms: Long) {
        Thread.sleep(15)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        rule.mainClock.advanceTimeBy(ms)
    }

    /** The text and content descriptions on screen, in drawing order, dialogs included. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            val c = node.config
            c.getOrNull(SemanticsProperties.ContentDescription)?.let { out += it }
            c.getOrNull(SemanticsProperties.Text)?.let { t -> out += t.map { it.text } }
            c.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            node.children.forEach { walk(it) }
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { walk(it) }
        return out.filter { it.isNotBlank() }
    }

    private fun labelled(label: String): SemanticsMatcher = hasText(label) or hasContentDescription(label)

    /** Scrolls the lists until something showing [label] is in sight. */
    fun reveal(label: String) {
        val matcher = labelled(label)
        fun inSight() = rule.onAllNodes(matcher).fetchSemanticsNodes().any { !it.boundsInRoot.isEmpty }
        if (inSight()) return
        val lists = rule.onAllNodes(hasScrollAction())
        lists.fetchSemanticsNodes().indices.forEach { i -> runCatching { lists[i].performScrollToNode(matcher) } }
        // A node of a list item that is composed but still out of sight: scroll on down to it.
        val vertical = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        repeat(10) {
            if (inSight()) return
            vertical.fetchSemanticsNodes().indices.forEach { i ->
                runCatching { vertical[i].performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 150f) } }
            }
        }
    }

    /** Taps the first thing showing [label] as its text or description, scrolling to it if needed. */
    fun tap(label: String) {
        reveal(label)
        rule.onAllNodes(labelled(label))[0].performClick()
        settle()
    }

    /** Types into the focused field. */
    fun type(text: String) {
        rule.onAllNodes(isFocused())[0].performTextInput(text)
        settle()
    }

    fun back() {
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        settle()
    }

    /** Saves the screen as a PNG (needs Robolectric's native graphics). */
    fun screenshot(file: File) {
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { rule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Puts [content] in place of the app's screens, in the running activity. */
    fun show(content: @Composable () -> Unit) {
        scenario!!.onActivity { it.setContent(content = content) }
        settle()
    }

    /** From launch to the home page as a user gets there: the startup gate plays its own videos;
     *  the night-benefit modal is tapped, its videos watched and its result closed. */
    fun launchToHome() {
        launch()
        if ("预约夜间福利" in texts()) {
            tap("预约夜间福利")
            tap("知道了")
        }
    }
}
