package com.valdelix.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import java.io.File
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command's app (build/start.sh): the app under Robolectric, driven by the user's steps on
 * standard input, one a line; after the launch and after each step it prints the visible text.
 *   tap <text or description> | type <text> | back | wait <ms> | shot <file.png> | quit
 * Not a test: surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppConsole {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun run() {
        val app = AppDriver(rule)
        try {
            app.launch()
            show(app)
            while (true) {
                print("> ")
                System.out.flush()
                val line = readlnOrNull()?.trim() ?: break
                val verb = line.substringBefore(' ')
                val arg = line.substringAfter(' ', "").trim()
                val done = runCatching {
                    when (verb) {
                        "tap" -> app.tap(arg)
                        "type" -> app.type(arg)
                        "back" -> app.back()
                        "wait" -> app.pass(arg.toLongOrNull() ?: 1000)
                        "shot" -> app.screenshot(File(arg.ifBlank { "screen.png" })).also { println("saved ${File(arg.ifBlank { "screen.png" }).absolutePath}") }
                        "quit" -> return
                        "" -> Unit
                        else -> println("steps: tap <text> | type <text> | back | wait <ms> | shot <file.png> | quit")
                    }
                }
                done.exceptionOrNull()?.let { println("could not $line: ${it.message?.lineSequence()?.first()}") }
                show(app)
            }
        } finally {
            app.stop()
        }
    }

    private fun show(app: AppDriver) = println(app.texts().joinToString(" | "))

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(AppConsole::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
