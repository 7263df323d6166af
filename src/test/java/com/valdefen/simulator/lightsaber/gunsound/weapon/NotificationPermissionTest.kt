package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.content.pm.PackageManager
import android.widget.PopupWindow
import app.notification.CooldownChecker
import app.weapon.permission.PermissionRequestFragment
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** On Android 13+ the home screen asks for POST_NOTIFICATIONS, with its own dialog after a refusal. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {
    private val notifications = "android.permission.POST_NOTIFICATIONS"
    private val w get() = WeaponApplication.instance

    /** An install of 13 h ago whose user already rated (so the rate dialog does not take the start). */
    private fun installedHoursAgo(hours: Long) {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName, 0).edit().putBoolean("RATE_DIALOG_NEVER_SHOW", true).commit()
        w.isInitShowNotificationDialogTime.setValue(w, WeaponApplication.propertyDelegates[83], true)
        w.requestNotificationPermissionTime.setValue(w, WeaponApplication.propertyDelegates[82], System.currentTimeMillis() - hours * 3600_000L)
    }

    /** The system's answer to the pending permission request, delivered to the app's request fragment. */
    @Suppress("DEPRECATION")
    private fun answer(d: AppDriver, granted: Boolean) {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(notifications)
        val fragment = d.current.fragmentManager.fragments.filterIsInstance<PermissionRequestFragment>().last()
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        fragment.onRequestPermissionsResult(1024, arrayOf(notifications), intArrayOf(result))
        d.settle(1)
    }

    private fun dialog(d: AppDriver): PopupWindow = (d.current as MainActivity).permissionDialog.dialog

    private fun homeAfterRefusal(): AppDriver {
        installedHoursAgo(13)
        val d = AppDriver().start().tap("tvSplashBtn", 8)
        answer(d, granted = false)
        assertTrue(d.describe(), d.texts().contains("Turn on notifications"))
        Thread.sleep(600) // the dialog's taps pass through a 500 ms one-tap guard
        return d
    }

    @Test
    fun refusedSystemPromptShowsDialogWhoseEnableAsksAgainAndClosesOnceGranted() {
        val d = homeAfterRefusal()
        assertEquals(1, w.getRequestNotificationPermissionCounts2())

        d.tap("tv_enable", 1)
        answer(d, granted = true)

        assertFalse(dialog(d).isShowing)
    }

    /** Allowing in the system prompt subscribes to the first unused family's topic, as an earlier grant does. */
    @Test
    fun grantedSystemPromptSubscribesToAFamilyTopic() {
        installedHoursAgo(13)
        val d = AppDriver().start().tap("tvSplashBtn", 8)
        answer(d, granted = true)
        assertEquals("Machine_Gun", w.subscribeTopic2)
    }

    @Test
    fun notNowClosesTheDialog() {
        val d = homeAfterRefusal()
        d.tap("tv_not_now", 1)
        assertFalse(dialog(d).isShowing)
    }

    @Test
    fun permissionGrantedInSettingsClosesTheDialogOnReturn() {
        val d = homeAfterRefusal()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(notifications)
        d.leaveAndReturn(1)
        assertFalse(dialog(d).isShowing)
    }

    @Test
    fun firstStartDoesNotAskBeforeTwelveHours() {
        val d = AppDriver().start().tap("tvSplashBtn", 8)
        assertTrue(d.current is MainActivity)
        assertEquals(0, w.getRequestNotificationPermissionCounts2())
    }

    /** The back-off: 12 h after install, then 24 h and 48 h after the 1st and 2nd prompt; never after the 3rd. */
    @Test
    fun cooldownGrowsWithEachPromptAndStopsAfterThree() {
        fun allowed(count: Int, hoursAgo: Long): Boolean {
            w.requestNotificationPermissionCounts.setValue(w, WeaponApplication.propertyDelegates[81], count)
            w.requestNotificationPermissionTime.setValue(w, WeaponApplication.propertyDelegates[82], System.currentTimeMillis() - hoursAgo * 3600_000L - 60_000L)
            return runBlocking { CooldownChecker.checkCooldown() }
        }
        assertFalse(allowed(0, 11)); assertTrue(allowed(0, 12))
        assertFalse(allowed(1, 23)); assertTrue(allowed(1, 24))
        assertFalse(allowed(2, 47)); assertTrue(allowed(2, 48))
        assertFalse(allowed(3, 10_000))
    }
}
