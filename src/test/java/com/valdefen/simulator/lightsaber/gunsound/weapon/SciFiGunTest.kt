package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.view.MotionEvent
import android.view.View
import app.weapon.ui.ActiveFireGunController
import app.weapon.ui.EnergyCannonWeaponController
import app.weapon.ui.TechnologyGunController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSoundPool

@RunWith(RobolectricTestRunner::class)
class SciFiGunTest {
    /** The arc gun and the energy cannon play their sound and effect and count each shot. */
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

        // A touch while the cannon's frames are still loading (no frame holder yet) fires nothing
        // and crashes nothing.
        val loading = WeaponScreen(2131821256)
        (loading.weapon as EnergyCannonWeaponController).frameHolder = null
        var crash: Throwable? = null
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        loading.touch(MotionEvent.ACTION_DOWN)
        loading.driver.settle(1)
        loading.touch(MotionEvent.ACTION_UP)
        Thread.setDefaultUncaughtExceptionHandler(previous)
        assertEquals(null, crash)
        assertEquals(20, loading.weapon.progress)
    }

    /**
     * Holding Laser-A's trigger plays the shot sound once and the laser body sound in a loop,
     * shows the beam and counts down; Auto-9 shows its effect layer. With the sci-fi effect switch
     * off, neither layer shows.
     */
    @Test
    fun laserBeamAndCannonEffectFollowTheEffectSwitch() {
        val laser = WeaponScreen(2131821236)
        val gun = laser.weapon as ActiveFireGunController
        assertEquals(View.VISIBLE, gun.layoutBinding.root.visibility)
        laser.touch(MotionEvent.ACTION_DOWN)
        assertTrue(laser.runUntil { gun.progress < 28 })
        laser.touch(MotionEvent.ACTION_UP)
        val played = ShadowSoundPool::class.java.getDeclaredField("playedSounds").apply { isAccessible = true }
        val loops = (played.get(shadowOf(gun.soundPool())) as List<*>).map { (it as ShadowSoundPool.Playback).loop }
        assertEquals(listOf(0, -1), loops)
        val cannon = WeaponScreen(2131821255).weapon as EnergyCannonWeaponController
        assertEquals(View.VISIBLE, cannon.energyCannonBinding.root.visibility)

        WeaponApplication.instance.switchTechEffect = false
        val laserOff = WeaponScreen(2131821236).weapon as ActiveFireGunController
        assertEquals(View.GONE, laserOff.layoutBinding.root.visibility)
        val cannonOff = WeaponScreen(2131821255).weapon as EnergyCannonWeaponController
        assertEquals(View.GONE, cannonOff.energyCannonBinding.root.visibility)
    }
}
