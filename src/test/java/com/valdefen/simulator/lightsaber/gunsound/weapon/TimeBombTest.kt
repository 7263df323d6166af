/*
 * Exercises the bomb and grenade screens through WeaponScreen. It covers several behaviours: the
 * +/- buttons edit the shown time; start runs a countdown with SoundPool beeps and an explosion
 * sound; the set time survives closing and reopening; the grenade dialog moves in 5 s steps; and
 * at zero the gas bomb plays its video while the N bomb shows its broken-screen group. Timer text
 * is read through BombControlBase, so those checks need the active controller to be one.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.view.View
import android.widget.TextView
import app.notification.PlayerHolder
import app.weapon.ui.BombControlBase
import app.weapon.ui.BombTimer
import app.weapon.ui.OtherTimeBombController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeBombTest {
    /**
     * The cast and the !! make this throw, rather than return, for a controller without a timer
     * view.
     */
    private fun timer(screen: WeaponScreen) = (screen.weapon as BombControlBase).getTimerText()!!.text.toString()

    /** Set the time with the buttons, start: it counts down with beeps and goes off at zero; the time is kept. */
    @Test
    fun setTimeCountDownAndExplode() {
        val bomb = WeaponScreen(GAS_BOMB)
        assertTrue(bomb.weapon is OtherTimeBombController)
        assertEquals("00:05:00", timer(bomb))
        bomb.driver.tap("iv_add_one_minute")
        bomb.driver.tap("iv_add_1_s")
        // The first field counts minutes and the second seconds: 00:05:00 plus a minute is
        // 01:05:00, and plus a second is 01:06:00.
        assertEquals("01:06:00", timer(bomb))
        bomb.driver.tap("iv_minus_one_minute")
        bomb.driver.tap("iv_minus_1_s")
        assertEquals("00:05:00", timer(bomb))

        val beforeStart = bomb.soundsPlayed()
        bomb.driver.tap("iv_start_timer", 2)
        // Two seconds have gone from the five shown before start.
        assertEquals("00:03:00", timer(bomb))
        assertTrue("beeps", bomb.soundsPlayed() > beforeStart)
        // The count is taken after the beeps, so a later rise can only come from sounds played at
        // or after zero.
        val beforeZero = bomb.soundsPlayed()
        // At zero the display returns to the set time, 00:05:00, and runUntil waits for exactly
        // that text.
        assertTrue(bomb.runUntil { timer(bomb) == "00:05:00" })
        assertTrue("explosion sound", bomb.soundsPlayed() > beforeZero)

        bomb.driver.tap("iv_add_one_minute")
        bomb.driver.current.onBackPressed()
        bomb.driver.settle(1)
        Thread.sleep(300)
        // The minute added after the explosion must still show on a fresh screen for the same id,
        // so the time is kept beyond the closed activity.
        assertEquals("01:05:00", timer(WeaponScreen(GAS_BOMB)))
    }

    /** A grenade's timer button opens the delay dialog; -/+ 5 s set the delay, Start counts it down. */
    @Test
    fun grenadeTimerDialogSetsTheDelayInFiveSecondSteps() {
        val grenade = WeaponScreen(F1_GRENADE)
        assertTrue(grenade.weapon is BombTimer)
        grenade.driver.tap("iv_timer")
        val dialogTime = { (grenade.driver.view("tv_timer") as TextView).text.toString() }
        assertEquals("00:05", dialogTime())
        grenade.driver.tap("iv_timer_incremental_5")
        grenade.driver.tap("iv_timer_incremental_5")
        // Each tap moves 5 s: two increments take 00:05 to 00:15, and one decrement brings it to
        // 00:10.
        assertEquals("00:15", dialogTime())
        grenade.driver.tap("iv_timer_decrement_5")
        assertEquals("00:10", dialogTime())

        grenade.driver.tap("iv_timer_start")
        // Start turns the shown 00:10 into a 10 000 ms timeout.
        assertEquals(10_000L, (grenade.weapon as BombTimer).timeoutMillis)
        assertTrue("counts down from 10 s", grenade.runUntil { grenade.text("tv_timer") == "00:09" })
    }

    /** At zero a video bomb plays its explosion video; the N bomb breaks the screen (setting on by default). */
    @Test
    fun explosionAtZeroPlaysVideoOrBreaksScreen() {
        val gas = WeaponScreen(GAS_BOMB)
        // Four taps of -1 s take the gas bomb from 5 s to 1 s, so zero comes well within
        // runUntil's limit.
        repeat(4) { gas.driver.tap("iv_minus_1_s", 0) }
        gas.driver.tap("iv_start_timer", 0)
        val video = gas.driver.view("playerView")
        // Both the video view being shown and the shared ExoPlayer set to play are needed.
        assertTrue(gas.runUntil { video.isShown && PlayerHolder.instance?.exoPlayer?.playWhenReady == true })

        val n = WeaponScreen(N_BOMB)
        repeat(4) { n.driver.tap("iv_minus_one_second", 0) }
        n.driver.tap("iv_bg_start", 0)
        // The broken-screen effect is detected by groupFaivBoom turning visible.
        assertTrue(n.runUntil { n.driver.view("groupFaivBoom").visibility == View.VISIBLE })
    }

    /**
     * Weapon ids that WeaponScreen puts in the launch intent under IntentKeyWeapon.
     */
    companion object {
        const val F1_GRENADE = 2131821228
        const val N_BOMB = 2131821267
        const val GAS_BOMB = 2131821266
    }
}
