package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.view.MotionEvent
import android.view.View
import app.weapon.ui.EnergyCannonWeaponController
import app.weapon.ui.TechnologyGunController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SciFiGunTest {
    /** J12: the arc gun and the energy cannon play their sound and effect and count each shot. */
    @Test
    fun sciFiGunsPlayTheirShotAndCountIt() {
        val arc = WeaponScreen(2131821252)
        assertTrue(arc.weapon is TechnologyGunController)
        arc.touch(MotionEvent.ACTION_DOWN)
        assertTrue(arc.runUntil { arc.weapon.progress < 30 })
        arc.touch(MotionEvent.ACTION_UP)
        assertTrue(arc.soundsPlayed() >= 1)
        assertEquals(arc.weapon.progress.toString(), arc.text("tv_bullets_number_in_cartridge_clip"))

        val cannon = WeaponScreen(2131821256)
        assertTrue(cannon.weapon is EnergyCannonWeaponController)
        assertEquals(View.VISIBLE, cannon.driver.view("groupLoadingEnergy").visibility)
        cannon.touch(MotionEvent.ACTION_DOWN)
        assertTrue(cannon.runUntil { cannon.weapon.progress == 19 })
        cannon.touch(MotionEvent.ACTION_UP)
        assertEquals(1, cannon.soundsPlayed())
    }
}
