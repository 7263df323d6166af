package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Looper
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import app.weapon.ui.MechanicalFireView
import com.airbnb.lottie.LottieAnimationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MechanicalGunTest {
    /** Holding the trigger fires round after round, each with its sound, until the clip is empty; then it only clicks. */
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

    /** With the default settings on, a shot buzzes, plays the muzzle frames and flashes the screen. */
    @Test
    fun aShotVibratesAndShowsMuzzleFramesAndScreenFlash() {
        val screen = WeaponScreen(COLT_PYTHON)
        // Robolectric keeps the window hidden; show it as the system does, so the frames can play.
        val root = screen.activity.window.decorView.parent
        root.javaClass.getDeclaredMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(root, true)
        val vibrator = shadowOf(screen.driver.app.getSystemService(Vibrator::class.java))
        val flash = screen.driver.view("viewScreenFlash")
        var frames = false
        var flashed = false
        (screen.driver.view("lavShootMechanicalFire") as LottieAnimationView).addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) { frames = true }
        })
        screen.touch(MotionEvent.ACTION_DOWN)
        // One main-thread task at a time: the flash lasts only a third of the shot interval.
        val looper = shadowOf(Looper.getMainLooper())
        for (i in 0 until 3000) {
            if (looper.isIdle) Thread.sleep(1) else looper.runOneTask()
            if (flash.visibility == View.VISIBLE) flashed = true
            if (flashed && frames && vibrator.milliseconds > 0) break
        }
        screen.touch(MotionEvent.ACTION_UP)
        assertTrue("screen flash", flashed)
        assertTrue("muzzle frames", frames)
        assertEquals("one 40 ms buzz", 40L, vibrator.milliseconds)
    }

    companion object {
        /** Colt Python: 6 rounds a clip, 2 clips (WeaponCreator). */
        const val COLT_PYTHON = 2131821224
    }
}
