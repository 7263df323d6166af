/*
 * Robolectric tests for the spine gun screen opened with the RPG. One test taps to fire and swipes
 * to reload, checking the clip and spare labels, the RPG-7 animation track and the sounds played;
 * the other feeds accelerometer readings to fire by shaking.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpineGunTest {
    /** The RPG (routed to the spine screen) fires its one round with animation and sound, a swipe reloads. */
    @Test
    fun fireRpgThenSwipeToReload() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The weapon is picked by its name's string resource id under the IntentKeyWeapon extra.
        val d = AppDriver().start(Intent(app, SpineGunActivity::class.java).putExtra("IntentKeyWeapon", R.string.weapon_name_rpg), 3)
        val screen = d.current as SpineGunActivity
        val clip = d.view("tv_bullets_number_in_cartridge_clip") as TextView
        val spare = d.view("tv_bullets_number_all") as TextView
        assertEquals("1", clip.text.toString())
        assertEquals("4", spare.text.toString())

        // One point gives a DOWN then an UP at the same spot, a tap, which fires the single round:
        // the clip goes from 1 to 0.
        screen.gesture(d, 120f to 200f)

        assertEquals("0", clip.text.toString())
        val rpg = screen.spineData!!.getState("RPG-7")!!
        assertTrue(rpg.tracks.any { it?.animation?.name == "RPG-7" })
        assertTrue(played(screen) >= 1)

        // A drag from y 200 to 400 is a downward swipe; it moves one round from the spares to the
        // clip, so spares go 4 to 3 and the clip 0 to 1.
        screen.gesture(d, 120f to 200f, 120f to 400f)

        assertEquals("1", clip.text.toString())
        assertEquals("3", spare.text.toString())
    }

    /** With shake switched on, a shake of the phone fires the weapon as a tap would. */
    @Test
    fun shakeFiresWhenShakeIsOn() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val sensors = shadowOf(app.getSystemService(android.content.Context.SENSOR_SERVICE) as android.hardware.SensorManager)
        val accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER)
        // The accelerometer is added before the screen starts, ahead of any sensor lookup the
        // screen makes when it opens.
        sensors.addSensor(accelerometer)
        val d = AppDriver().start(Intent(app, SpineGunActivity::class.java).putExtra("IntentKeyWeapon", R.string.weapon_name_rpg), 3)
        // The tap toggles, so it is skipped when shake is already on.
        if (!d.view("iv_shake").isSelected) d.tap("iv_shake")
        val clip = d.view("tv_bullets_number_in_cartridge_clip") as TextView

        // A reading of 0 on every axis, then 200 on every axis, gives one large jump between two
        // readings.
        for (v in listOf(0f, 200f)) {
            Thread.sleep(60) // the detector measures the gap between readings on the wall clock
            sensors.sendSensorEventToListeners(
                org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(v, v, v)).build()
            )
            d.settle(1)
        }

        assertEquals("0", clip.text.toString())
    }

    private fun played(screen: SpineGunActivity): Int {
        // playedSounds is a private field of Robolectric's sound pool shadow, read by reflection;
        // its size counts every play.
        val pool = shadowOf(screen.weaponViewHolder.soundPool())
        val field = pool.javaClass.getDeclaredField("playedSounds").apply { isAccessible = true }
        return (field.get(pool) as List<*>).size
    }

    /** A finger put down at the first point, moved through the others, lifted at the last. */
    private fun SpineGunActivity.gesture(d: AppDriver, vararg points: Pair<Float, Float>) {
        val root = viewBinding.root
        // Every MOVE is stamped t+50 and the UP t+60, so the whole gesture lasts 60 ms whatever
        // the number of points.
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0].first, points[0].second, 0))
        points.drop(1).forEach { (x, y) -> root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0)) }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, points.last().first, points.last().second, 0))
        d.settle(2)
    }
}
