package com.valdefen.simulator.lightsaber.gunsound.weapon

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import android.view.View
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundSceneTest {
    /** The scene button slides the scene list in and out; immersive mode moves the gun to full screen and back. */
    @Test
    fun sceneMenuOpensAndImmersiveModeTogglesTheLayout() {
        val screen = WeaponScreen(MechanicalGunTest.COLT_PYTHON)
        val list = screen.driver.view("rv_scene_list")
        screen.driver.tap("iv_scene_menu")
        assertTrue(screen.driver.view("iv_scene_menu").isSelected)
        assertEquals(ConstraintSet.UNSET, (list.layoutParams as ConstraintLayout.LayoutParams).startToEnd)
        screen.driver.tap("iv_scene_menu")
        assertEquals(ConstraintSet.PARENT_ID, (list.layoutParams as ConstraintLayout.LayoutParams).startToEnd)

        val gun = screen.activity.binding.layoutGunParent
        screen.driver.tap("iv_immersive")
        assertTrue(screen.driver.view("iv_immersive").isSelected)
        assertEquals(ConstraintSet.PARENT_ID, (gun.layoutParams as ConstraintLayout.LayoutParams).topToTop)
        screen.driver.tap("iv_immersive")
        assertFalse(screen.driver.view("iv_immersive").isSelected)
        assertEquals(ConstraintSet.UNSET, (gun.layoutParams as ConstraintLayout.LayoutParams).topToTop)
    }

    /** A scene in the list plays its video behind the gun; the default scene goes back to the still picture. */
    @Test
    fun pickingASceneAndThenTheDefault() {
        val screen = WeaponScreen(MechanicalGunTest.COLT_PYTHON)
        val video = screen.activity.binding.vvScene
        screen.driver.tap("iv_scene_menu")
        screen.driver.tap("rv_scene_list#2")
        assertEquals(View.VISIBLE, video.visibility)
        assertEquals("android.resource://${screen.driver.app.packageName}/${R.raw.jungle}", shadowOf(video).videoURIString)

        screen.driver.tap("rv_scene_list#0")
        assertEquals(R.drawable.ic_default_bg, shadowOf(screen.activity.binding.ivStaticScene.drawable).createdFromResId)
    }

    /** With the camera allowed, the camera item opens the live camera behind the gun. */
    @Test
    fun cameraSceneOpensTheLiveCamera() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val screen = WeaponScreen(MechanicalGunTest.COLT_PYTHON)
        screen.driver.tap("iv_scene_menu")
        screen.driver.tap("rv_scene_list#5")

        assertTrue(screen.runUntil { screen.activity.camera != null })
        screen.driver.settle(1)
        assertEquals(View.VISIBLE, screen.activity.binding.surface.visibility)
    }

    /** Without the camera allowed, the camera item asks for it, and allowing it in the system prompt opens the live camera. */
    @Test
    fun cameraSceneAsksForTheCameraThenOpensIt() {
        val screen = WeaponScreen(MechanicalGunTest.COLT_PYTHON)
        screen.driver.tap("iv_scene_menu")
        screen.driver.tap("rv_scene_list#5", 2)
        val prompt = screen.activity.fragmentManager.fragments.filterIsInstance<app.weapon.permission.PermissionRequestFragment>().single()

        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        prompt.onRequestPermissionsResult(1025, arrayOf(android.Manifest.permission.CAMERA), intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        assertTrue(screen.runUntil { screen.activity.camera != null })
    }
}
