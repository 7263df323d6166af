package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.SoundPool
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.weapon.ui.WeaponController
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSoundPool

/**
 * The weapon screen as the app opens it (MachineFragment.openDetail: WeaponActivity with the
 * weapon's id under "IntentKeyWeapon"), and a finger on its trigger area.
 */
class WeaponScreen(weaponId: Int) {
    val driver = AppDriver()
    val activity: WeaponActivity

    init {
        // The device has an accelerometer (the shake detector listens to it).
        shadowOf(driver.app.getSystemService(SensorManager::class.java))
            .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        driver.start(Intent(driver.app, WeaponActivity::class.java).putExtra("IntentKeyWeapon", weaponId), 2)
        activity = driver.current as WeaponActivity
    }

    val weapon: WeaponController get() = activity.mViewHolderWeaponActive
    val trigger: View get() = driver.view("layoutGunShootActive")

    fun touch(action: Int, y: Float = 10f, view: View = trigger) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.width / 2f, y, 0))
    }

    /** Runs the app (and lets its background work finish) until [done] or about 10 s of app time. */
    fun runUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            if (done()) return true
            driver.settle(0)
            Thread.sleep(20)
        }
        return done()
    }

    /** Holds the trigger down until [done], then lifts the finger. */
    fun hold(done: () -> Boolean): Boolean {
        touch(MotionEvent.ACTION_DOWN)
        val reached = runUntil(done)
        touch(MotionEvent.ACTION_UP)
        driver.settle(1)
        return reached
    }

    /** Drags the finger down over the trigger area: the reload gesture. */
    fun swipeDown() {
        touch(MotionEvent.ACTION_DOWN, 5f)
        driver.settle(0)
        touch(MotionEvent.ACTION_MOVE, 300f)
        driver.settle(0)
        touch(MotionEvent.ACTION_UP, 300f)
        driver.settle(1)
    }

    /** Sounds the weapon's SoundPool has played so far. */
    fun soundsPlayed(pool: SoundPool = weapon.soundPool()): Int {
        val played = ShadowSoundPool::class.java.getDeclaredField("playedSounds").apply { isAccessible = true }
        return (played.get(shadowOf(pool)) as List<*>).size
    }

    /** Two accelerometer samples far apart, 60 ms apart: a shake. */
    fun shake() {
        val sensorManager = driver.app.getSystemService(SensorManager::class.java)
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        for (value in listOf(0f, 200f)) {
            val event = SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(value, value, value)).build()
            shadowOf(sensorManager).sendSensorEventToListeners(event)
            Thread.sleep(60)
        }
        driver.settle(0)
    }

    fun text(idName: String): String = (driver.view(idName) as android.widget.TextView).text.toString()
}
