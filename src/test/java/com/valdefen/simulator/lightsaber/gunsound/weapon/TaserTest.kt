/*
 * Drives the stun-gun screen under Robolectric and checks that a finger held on the screen starts
 * a zap and that lifting it stops the vibration. The test opens SpineGunActivity with a weapon id
 * in the intent. It then checks four things: the view holder's strength, the Spine "TASER" state's
 * tracks, the SoundPool shadow's played list and the Vibrator shadow.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaserTest {
    /** Holding stun gun A zaps: charge drops, the zap animation and sounds play, the phone vibrates. */
    @Test
    fun holdStunGunToZap() {
        val app = WeaponApplication.instance
        val d = AppDriver().start(Intent(app, SpineGunActivity::class.java).putExtra("IntentKeyWeapon", 2131820784), 3)
        val screen = d.current as SpineGunActivity
        val taser = screen.weaponViewHolder
        val root = screen.viewBinding.root
        val vibrator = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)

        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 120f, 200f, 0))
        d.settle(1)

        // The zap must have drawn charge: strength has to be under 120 after one settle.
        assertTrue(taser.strength < 120)
        assertTrue(screen.spineData!!.getState("TASER")!!.tracks.any { it?.animation?.name == "StunGun-A" })
        val pool = shadowOf(taser.soundPool())
        // playedSounds is a private field of ShadowSoundPool, so it is read by reflection. Any
        // entry means the pool played a sound during the press.
        val plays = pool.javaClass.getDeclaredField("playedSounds").apply { isAccessible = true }.get(pool) as List<*>
        assertTrue(plays.isNotEmpty())
        assertTrue(vibrator.isVibrating)

        // The up event keeps downTime t, and its event time is 1000 ms later, so the press lasts
        // one reported second.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 120f, 200f, 0))
        d.settle(1)
        assertTrue(!vibrator.isVibrating)
    }
}
