/*
 * Checks that a shake fires the Colt Python only while the iv_shake toggle is on. A tap selects
 * the view and sets the app's shakeEnabled flag, after which a shake lowers the six-round count; a
 * second tap clears both.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShakeTest {
    /** With the shake toggle on, shaking the phone fires the gun; off, a shake does nothing. */
    @Test
    fun shakeTogglesFiringByShaking() {
        val screen = WeaponScreen(MechanicalGunTest.COLT_PYTHON)
        screen.shake()
        // Letting a second pass before reading the count shows the shake was ignored, not just
        // still pending.
        screen.driver.settle(1)
        assertEquals("shake is off at first", 6, screen.weapon.progress)

        screen.driver.tap("iv_shake")
        assertTrue(screen.driver.view("iv_shake").isSelected)
        assertTrue(WeaponApplication.instance.shakeEnabled)
        screen.shake()
        assertTrue("a shake fires", screen.runUntil { screen.weapon.progress < 6 })

        screen.driver.tap("iv_shake", 2)
        assertFalse(WeaponApplication.instance.shakeEnabled)
        assertFalse(screen.driver.view("iv_shake").isSelected)
    }
}
