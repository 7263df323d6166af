package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.view.View
import app.weapon.ui.MechanicalFireView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MechanicalGunTest {
    /** J6: holding the trigger fires round after round, each with its sound, until the clip is empty; then it only clicks. */
    @Test
    fun holdingTheTriggerFiresUntilTheClipIsEmpty() {
        val screen = WeaponScreen(COLT_PYTHON)
        assertTrue(screen.weapon is MechanicalFireView)
        assertEquals("6", screen.text("tv_bullets_number_in_cartridge_clip"))

        assertTrue(screen.hold { screen.weapon.progress == 0 })
        assertTrue(screen.soundsPlayed() >= 6)
        assertEquals("0", screen.text("tv_bullets_number_in_cartridge_clip"))
        assertEquals(View.VISIBLE, screen.driver.view("tv_reload_operating_instructions").visibility)
        val played = screen.soundsPlayed()

        screen.hold { screen.soundsPlayed() > played }
        assertEquals("an empty gun stays empty", 0, screen.weapon.progress)
    }

    companion object {
        /** Colt Python: 6 rounds a clip, 2 clips (WeaponCreator). */
        const val COLT_PYTHON = 2131821224
    }
}
