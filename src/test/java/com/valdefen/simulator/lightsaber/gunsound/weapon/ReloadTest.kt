/*
 * Drives the Colt Python screen through two swipe-down reloads in Robolectric. The first uses the
 * one spare clip: rounds go from 0 to 6, spares from 1 to 0 and the label to "0". The second finds
 * no spare and opens the reload dialog, whose tv_action_reload button brings back six rounds and
 * one clip.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon

import app.dialogs.ReloadDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReloadTest {
    /** The drag gesture reloads from a spare clip; with none left the reload dialog refills everything. */
    @Test
    fun dragReloadsAClipAndTheDialogRefillsWhenAllClipsAreSpent() {
        val screen = WeaponScreen(MechanicalGunTest.COLT_PYTHON)
        assertEquals(1, screen.activity.magazineCount)
        assertEquals("6", screen.text("tv_bullets_number_all"))

        // hold must report progress 0 before each swipe, so every reload starts from an empty gun.
        assertTrue(screen.hold { screen.weapon.progress == 0 })
        screen.swipeDown()
        assertEquals(6, screen.weapon.progress)
        assertEquals(0, screen.activity.magazineCount)
        assertEquals("0", screen.text("tv_bullets_number_all"))

        assertTrue(screen.hold { screen.weapon.progress == 0 })
        screen.swipeDown()
        val dialog: ReloadDialog? = screen.activity.reloadDialog
        assertNotNull("no spare clip: the reload dialog opens", dialog)
        assertTrue(dialog!!.isShowing)

        screen.driver.tap("tv_action_reload", 2)
        println("after reload: " + screen.driver.describe())
        assertEquals(6, screen.weapon.progress)
        assertEquals(1, screen.activity.magazineCount)
    }
}
