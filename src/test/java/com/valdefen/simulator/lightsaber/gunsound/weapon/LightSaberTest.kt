/*
 * Opens SpineGunActivity straight from an intent, skipping the splash, and drives it with raw
 * touch events sent to views. The saber test checks the holder's strength, the sounds its
 * SoundPool has recorded, and the animation tracks of one Spine state. It then reads the picked
 * effect and colour back from WeaponApplication's delegated properties, calling getValue directly
 * with the application as receiver. The colour bar needs one drawn frame between moves before it
 * reports a colour. The scene test reads the VideoView's URI from its shadow.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LightSaberTest {
    /** Saber A swings with its sounds and glow; the effect and colour picked are kept for saber A. */
    @Test
    fun swingSaberThenPickEffectAndColour() {
        val app = WeaponApplication.instance
        val d = AppDriver().start(Intent(app, SpineGunActivity::class.java).putExtra("IntentKeyWeapon", 2131820807), 3)
        val screen = d.current as SpineGunActivity
        // The holder is kept so its strength and sound pool can be read after the touches.
        val saber = screen.weaponViewHolder

        // Press and release at one point, with a settle after each so the work they post can run.
        touch(screen.viewBinding.root, MotionEvent.ACTION_DOWN, 120f, 200f)
        d.settle(1)
        touch(screen.viewBinding.root, MotionEvent.ACTION_UP, 120f, 200f)
        d.settle(1)

        assertTrue(saber.strength < 200)
        assertTrue(played(saber.soundPool()) > 0)
        // Tracks can hold null entries, so the check looks for any track with an animation set.
        assertTrue(screen.spineData!!.getState("LIGHT_SABER_EFFECT")!!.tracks.any { it?.animation != null })

        d.tap("iv_light_saber_effect").tap("rv_effect#1", 2)
        // Reading through the delegate returns the stored value itself, which here is "fire".
        assertEquals("fire", app.lightSaberAEffect.getValue(app, WeaponApplication.propertyDelegates[84]))
        d.tap("iv_close")

        d.tap("iv_bg_color_plate")
        assertEquals(View.VISIBLE, d.view("con_color_choose").visibility)
        // The colour before the drag, kept so the drag can be shown to change it.
        val before = app.lightSaberAEffectColor.getValue(app, WeaponApplication.propertyDelegates[97])
        val bar = d.view("choose_color_seek_bar")
        // The drag runs from 20% to 70% of the bar's height at its horizontal centre.
        touch(bar, MotionEvent.ACTION_DOWN, bar.width / 2f, bar.height * 0.2f)
        touch(bar, MotionEvent.ACTION_MOVE, bar.width / 2f, bar.height * 0.7f)
        // The bar takes its colour from the thumb when it is drawn (onDraw); draw one frame as the screen would.
        bar.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(bar.width, bar.height, android.graphics.Bitmap.Config.ARGB_8888)))
        // The move is repeated after the frame, now that drawing has set the thumb's colour.
        touch(bar, MotionEvent.ACTION_MOVE, bar.width / 2f, bar.height * 0.7f)
        touch(bar, MotionEvent.ACTION_UP, bar.width / 2f, bar.height * 0.7f)
        d.settle(1)
        val dragged = app.lightSaberAEffectColor.getValue(app, WeaponApplication.propertyDelegates[97])
        assertNotEquals(before, dragged)
        // A tap without a drag picks the colour under the finger when it lifts.
        touch(bar, MotionEvent.ACTION_DOWN, bar.width / 2f, bar.height * 0.3f)
        touch(bar, MotionEvent.ACTION_UP, bar.width / 2f, bar.height * 0.3f)
        d.settle(1)
        // Lifting at 30% of the height gives a colour other than the one at 70%.
        assertNotEquals(dragged, app.lightSaberAEffectColor.getValue(app, WeaponApplication.propertyDelegates[97]))
    }

    /** A scene picked in the saber screen's menu plays its video behind the saber. */
    @Test
    fun sceneMenuPlaysTheSceneVideoBehindTheSaber() {
        val d = AppDriver().start(Intent(WeaponApplication.instance, SpineGunActivity::class.java).putExtra("IntentKeyWeapon", 2131820807), 3)
        val screen = d.current as SpineGunActivity
        d.tap("iv_scene_menu").tap("rv_scene_list#2", 2)
        assertEquals(View.VISIBLE, screen.viewBinding.vvScene.visibility)
        assertEquals("android.resource://${d.app.packageName}/${R.raw.jungle}", shadowOf(screen.viewBinding.vvScene).videoURIString)
    }

    /**
     * Down time and event time are the same instant, with meta state 0. The event goes to the view
     * itself, not through the window.
     */
    private fun touch(v: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    /**
     * Counts the play calls recorded in the shadow's private "playedSounds" list. getDeclaredField
     * searches only the shadow's own class, not its superclasses.
     */
    private fun played(pool: android.media.SoundPool): Int {
        val shadow = shadowOf(pool)
        val field = shadow.javaClass.getDeclaredField("playedSounds").apply { isAccessible = true }
        return (field.get(shadow) as List<*>).size
    }
}
