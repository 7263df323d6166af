package com.valdefen.simulator.lightsaber.gunsound.weapon

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start command (see README): starts the app from its launcher activity, taps the views
 * named in -Dtaps (comma-separated id names, in order), and after each step prints the screen shown
 * with its visible texts and writes target/screens/step-N.png. Not a test: surefire runs it only
 * when asked for by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner {
    @Test
    fun run() {
        val driver = AppDriver().start(System.getProperty("startSeconds", "2").toLong())
        val taps = System.getProperty("taps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val seconds = System.getProperty("stepSeconds", "5").toLong()
        report(driver, 0, "start")
        taps.forEachIndexed { i, id ->
            driver.tap(id, seconds)
            report(driver, i + 1, "tap $id")
        }
    }

    private fun report(driver: AppDriver, step: Int, what: String) {
        val png = File("target/screens/step-$step.png")
        driver.screenshot(png)
        println("[$step] $what -> ${driver.describe()}  (${png.path})")
    }
}
