package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.Manifest
import android.content.Intent
import android.os.Vibrator
import android.view.View
import android.os.SystemClock
import android.view.MotionEvent
import com.badlogic.gdx.math.Vector2
import com.esotericsoftware.spine.attachments.RegionAttachment
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutRussainRouletteGuideBinding
import stage.StageHolder

@RunWith(RobolectricTestRunner::class)
class RouletteTest {
    /** Six rounds loaded, the cylinder closed, a tap on the gun pulls the trigger on a live round. */
    @Test
    fun loadSixThenPullTriggerFiresLiveRound() {
        val d = AppDriver().start(Intent(WeaponApplication.instance, RussianRouletteActivity::class.java), 3)
        val game = d.current as RussianRouletteActivity

        d.tap("tv_reload", 2)
        assertTrue(game.isReloadMode)
        for (chamber in 1..6) tap(d, game, at(game, "reload", chamber.toString()))
        assertEquals(List(6) { true }, game.loadedChambers)
        d.tap("tv_reload_done", 2)
        assertEquals("6", (d.view("tv_bullet") as android.widget.TextView).text.toString())
        val played = plays(game)

        // Off the gun's parts: the tap lands on the gun itself and pulls the trigger (double action).
        tap(d, game, Vector2(10f, game.y().flSpine.height - 10f), 3)

        assertEquals(5, game.bulletCount)
        assertTrue(game.fireLogged)
        assertTrue(plays(game) > played)
        assertEquals("5", (d.view("tv_bullet") as android.widget.TextView).text.toString())
    }

    /**
     * On entry the count shows an empty cylinder; pulling the trigger clicks on the empty
     * chamber and fires nothing; with six rounds loaded, every further pull fires one.
     */
    @Test
    fun pullTriggerClicksOnEmptyChamberThenFiresEachLiveRound() {
        val d = AppDriver().start(Intent(WeaponApplication.instance, RussianRouletteActivity::class.java), 3)
        val game = d.current as RussianRouletteActivity
        assertEquals("0", (d.view("tv_bullet") as android.widget.TextView).text.toString())
        pullTrigger(d, game)

        assertTrue(game.emptyFireLogged)
        assertFalse(game.fireLogged)
        assertEquals(0, game.bulletCount)
        assertTrue(plays(game) > 0)

        d.tap("tv_reload", 2)
        for (chamber in 1..6) tap(d, game, at(game, "reload", chamber.toString()))
        d.tap("tv_reload_done", 2)
        pullTrigger(d, game)
        assertEquals(5, game.bulletCount)
        pullTrigger(d, game)
        assertEquals(4, game.bulletCount)
        assertEquals("4", (d.view("tv_bullet") as android.widget.TextView).text.toString())
    }

    /** With vibration and screen flash on (the defaults), a live round vibrates and flashes the screen. */
    @Test
    fun liveRoundVibratesAndFlashesScreen() {
        // The roulette's vibration step runs only with the camera permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val d = AppDriver().start(Intent(WeaponApplication.instance, RussianRouletteActivity::class.java), 3)
        val game = d.current as RussianRouletteActivity
        d.tap("tv_reload", 2)
        for (chamber in 1..6) tap(d, game, at(game, "reload", chamber.toString()))
        d.tap("tv_reload_done", 2)
        val root = game.y().surfaceRoot
        val surface = game.effectSurface!!
        var shown = 0
        surface.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) { shown++ }
            override fun onViewDetachedFromWindow(v: View) {}
        })

        tap(d, game, Vector2(10f, game.y().flSpine.height - 10f), 3)

        assertEquals(40L, shadowOf(game.vibratorLazy.value as Vibrator).milliseconds)
        // The screen flash puts the scene surface back over the screen for a moment.
        assertEquals(1, shown)
        assertSame(root, surface.parent)
        // The parts come back to rest at the screen's scale, not at the art's full size.
        assertEquals(game.spineScale, game.spineController!!.scene.findSkeleton("qiang")!!.findBone("root")!!.scaleX, 0f)
    }

    /** On entry, a fling on the cylinder spins it, and dragging the hammer down cocks it. */
    @Test
    fun flingCylinderSpinsAndDragHammerCocks() {
        val d = AppDriver().start(Intent(WeaponApplication.instance, RussianRouletteActivity::class.java), 3)
        val game = d.current as RussianRouletteActivity
        val gl = game.y().flSpine.getChildAt(0)
        val c = at(game, "test", "dancao")
        val t = SystemClock.uptimeMillis()
        gl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.x, c.y, 0))
        for (k in 1..8) gl.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * k, MotionEvent.ACTION_MOVE, c.x + 60f * k, c.y, 0))
        gl.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, c.x + 480f, c.y, 0))
        assertTrue(game.isSpinning)
        d.settle(4)
        assertFalse(game.isSpinning)

        val played = plays(game)
        drag(d, game, at(game, "jichui", "jichui"), 100f, 20)
        assertTrue(game.isCocked)
        assertTrue(plays(game) > played)
    }

    /** The guide opens on the first entry only. */
    @Test
    fun guideShowsOnFirstEntryOnly() {
        val intent = Intent(WeaponApplication.instance, RussianRouletteActivity::class.java)
        var game = AppDriver().start(intent, 3).current as RussianRouletteActivity
        assertEquals(View.VISIBLE, game.guideHolder().guideBinding().groupLayout.visibility)
        game.finish()

        game = AppDriver().start(intent, 3).current as RussianRouletteActivity
        assertEquals(View.GONE, game.guideHolder().guideBinding().groupLayout.visibility)
    }

    /** A scene in the roulette's menu plays its video behind the gun, the camera scene opens the live camera, and the default scene goes back to the still picture. */
    @Test
    fun sceneMenuPicksVideoAndCameraBackgrounds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val d = AppDriver().start(Intent(WeaponApplication.instance, RussianRouletteActivity::class.java), 3)
        val game = d.current as RussianRouletteActivity
        d.tap("iv_scene_menu")
        d.tap("rv_scene_list#1")
        assertEquals(View.VISIBLE, game.y().vvScene.visibility)
        assertEquals("android.resource://${d.app.packageName}/${R.raw.scene_fire}", shadowOf(game.y().vvScene).videoURIString)

        d.tap("rv_scene_list#5", 2)
        assertTrue(game.camera != null)

        // The default scene closes the camera and draws the still picture again.
        d.tap("rv_scene_list#0")
        assertTrue(game.cameraReleased)
        assertEquals(View.VISIBLE, game.y().surfaceRoot.visibility)
    }

    /** Refusing the camera for the camera scene keeps the scene shown before; a reload draws that scene again. */
    @Test
    fun refusedCameraKeepsTheSceneBefore() {
        val d = AppDriver().start(Intent(WeaponApplication.instance, RussianRouletteActivity::class.java), 3)
        val game = d.current as RussianRouletteActivity
        d.tap("iv_scene_menu").tap("rv_scene_list#5", 2)
        val prompt = game.fragmentManager.fragments.filterIsInstance<app.weapon.permission.PermissionRequestFragment>().single()
        prompt.onRequestPermissionsResult(1025, arrayOf(Manifest.permission.CAMERA), intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        d.settle(1)

        d.tap("tv_reload", 2).tap("tv_reload_done", 2)
        assertEquals(View.VISIBLE, game.y().surfaceRoot.visibility)
    }

    /** Screen point (in the GL view) of a slot's picture. */
    private fun at(game: RussianRouletteActivity, skeleton: String, slot: String): Vector2 {
        val s = game.spineController!!.scene.findSkeleton(skeleton)!!.slots.first { it.data.name == slot }
        val v = FloatArray(8)
        (s.attachment as RegionAttachment).computeWorldVertices(s.bone, v, 0, 2)
        val p = Vector2((v[0] + v[4]) / 2, (v[1] + v[5]) / 2)
        StageHolder.stage!!.viewport.project(p)
        return p.apply { y = game.y().flSpine.height - y }
    }

    private fun tap(d: AppDriver, game: RussianRouletteActivity, p: Vector2, seconds: Long = 1) {
        val gl = game.y().flSpine.getChildAt(0)
        val t = SystemClock.uptimeMillis()
        gl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0))
        gl.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, p.x, p.y, 0))
        d.settle(seconds)
    }

    /** Drags the trigger down and lets go. */
    private fun pullTrigger(d: AppDriver, game: RussianRouletteActivity) = drag(d, game, at(game, "banji", "banji"), 200f, 30)

    /** Presses at [p], moves the finger [dy] down over [moves] steps and lets go. */
    private fun drag(d: AppDriver, game: RussianRouletteActivity, p: Vector2, dy: Float, moves: Int) {
        val gl = game.y().flSpine.getChildAt(0)
        val t = SystemClock.uptimeMillis()
        gl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0))
        for (k in 1..moves) {
            gl.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * k, MotionEvent.ACTION_MOVE, p.x, p.y + dy, 0))
            d.settle(0)
        }
        gl.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * (moves + 10), MotionEvent.ACTION_UP, p.x, p.y + dy, 0))
        d.settle(2)
    }

    private fun plays(game: RussianRouletteActivity): Int {
        val pool = shadowOf(game.soundPool())
        return (pool.javaClass.getDeclaredField("playedSounds").apply { isAccessible = true }.get(pool) as List<*>).size
    }
}
