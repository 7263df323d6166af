/*
 * Presses and releases the stun gun and the taser in Robolectric. Each press must bring the charge
 * down to 149 and play a sound; the taser's vibrator must also start, then stop after release,
 * with the charge still 149 a second later.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.os.Vibrator
import android.view.MotionEvent
import app.weapon.ui.StunGunController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StunGunTest {
    /** Pressing the stun gun or the taser zaps (sound, one charge, the taser buzzes); releasing stops it. */
    @Test
    fun pressZapsAndReleaseStops() {
        val stunGun = WeaponScreen(STUN_GUN)
        assertTrue(stunGun.weapon is StunGunController)
        stunGun.touch(MotionEvent.ACTION_DOWN)
        assertTrue(stunGun.runUntil { stunGun.weapon.progress == 149 && stunGun.soundsPlayed() >= 1 })
        stunGun.touch(MotionEvent.ACTION_UP)

        val screen = WeaponScreen(TASER)
        // The vibrator shadow is taken before the press so its state can be polled throughout.
        val vibrator = shadowOf(screen.driver.app.getSystemService(Vibrator::class.java))
        screen.touch(MotionEvent.ACTION_DOWN)
        assertTrue(screen.runUntil { screen.weapon.progress == 149 && screen.soundsPlayed() >= 1 })
        assertTrue(screen.runUntil { vibrator.isVibrating })

        screen.touch(MotionEvent.ACTION_UP)
        assertTrue(screen.runUntil { !vibrator.isVibrating })
        // Settling another second before checking 149 shows the charge stops falling once the
        // finger lifts.
        screen.driver.settle(1)
        assertEquals(149, screen.weapon.progress)
        assertFalse(vibrator.isVibrating)
    }

    companion object {
        const val STUN_GUN = 2131821076
        const val TASER = 2131821083
    }
}
