package com.valdefen.simulator.lightsaber.gunsound.weapon

import app.weapon.ui.BombControlBase
import app.weapon.ui.TimeBombController2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeBombTest {
    private fun timer(screen: WeaponScreen) = (screen.weapon as BombControlBase).getTimerText()!!.text.toString()

    /** J13: set the time with the buttons, start: it counts down with beeps and goes off at zero; the time is kept. */
    @Test
    fun setTimeCountDownAndExplode() {
        val bomb = WeaponScreen(GAS_BOMB)
        assertTrue(bomb.weapon is TimeBombController2)
        assertEquals("00:05:00", timer(bomb))
        bomb.driver.tap("iv_add_one_minute")
        bomb.driver.tap("iv_add_1_s")
        assertEquals("01:06:00", timer(bomb))
        bomb.driver.tap("iv_minus_one_minute")
        bomb.driver.tap("iv_minus_1_s")
        assertEquals("00:05:00", timer(bomb))

        val beforeStart = bomb.soundsPlayed()
        bomb.driver.tap("iv_start_timer", 2)
        assertEquals("00:03:00", timer(bomb))
        assertTrue("beeps", bomb.soundsPlayed() > beforeStart)
        val beforeZero = bomb.soundsPlayed()
        assertTrue(bomb.runUntil { timer(bomb) == "00:05:00" })
        assertTrue("explosion sound", bomb.soundsPlayed() > beforeZero)

        bomb.driver.tap("iv_add_one_minute")
        bomb.driver.current.onBackPressed()
        bomb.driver.settle(1)
        Thread.sleep(300)
        assertEquals("01:05:00", timer(WeaponScreen(GAS_BOMB)))
    }

    companion object {
        const val GAS_BOMB = 2131821266
    }
}
