/*
 * Delivers Firebase data messages to the messaging service and reads what gets posted from the
 * shadow NotificationManager. Other tests set WeaponApplication's stored prompt state through its
 * property delegates, then start the app and check which push topic it subscribes to. The last
 * test checks when a subscribed topic is marked. The permission, the rate-dialog flag and the
 * prompt time are all set before a start, since the home screen reads them as it opens.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.app.Notification
import android.app.NotificationManager
import app.notification.themeItems
import com.google.firebase.messaging.RemoteMessage
import com.valdefen.simulator.lightsaber.gunsound.weapon.service.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** Push messages post the notification of their type; the app subscribes to a family's push topic. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val w get() = WeaponApplication.instance
    /**
     * A getter, so each read fetches the shadow of the live manager.
     */
    private val manager get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun pushMessagePostsTheNotificationOfItsType() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // create() runs the service's onCreate before any message is delivered.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

        // An unrecognised type posts nothing.
        service.onMessageReceived(RemoteMessage(mapOf("notification_type" to "other"), null))
        assertTrue(manager.allNotifications.isEmpty())

        service.onMessageReceived(RemoteMessage(mapOf("notification_type" to "Time_Bomb_PT"), null))
        // single() also fails unless exactly one notification was posted. The Time_Bomb_PT type
        // carries the title of the third theme item.
        val posted = manager.allNotifications.single()
        assertEquals(app.getString(themeItems[2].titleRes), posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    /** The prompt of a user who already allowed notifications subscribes to the first family not yet used, tapped or marked. */
    private fun startWhenPromptIsDue(): AppDriver {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // Marking the rate dialog as never shown keeps it from taking the start. The request time
        // of 13 hours ago makes the prompt due.
        app.getSharedPreferences(app.packageName, 0).edit().putBoolean("RATE_DIALOG_NEVER_SHOW", true).commit()
        w.isInitShowNotificationDialogTime.setValue(w, WeaponApplication.propertyDelegates[83], true)
        w.requestNotificationPermissionTime.setValue(w, WeaponApplication.propertyDelegates[82], System.currentTimeMillis() - 13 * 3600_000L)
        return AppDriver().start().tap("tvSplashBtn", 8)
    }

    @Test
    fun homePromptSubscribesToTheFirstUnusedFamilyTopic() {
        startWhenPromptIsDue()
        assertEquals("Machine_Gun", w.subscribeTopic2)
    }

    @Test
    fun usedFamiliesAreSkippedAndPortugueseTakesThePtTopic() {
        val locale = Locale.getDefault()
        // The default locale is restored in finally because later tests in the same JVM read it.
        try {
            Locale.setDefault(Locale("pt", "BR"))
            // With the machine gun family marked as used, the next family is picked. The
            // Portuguese locale adds the _PT suffix.
            w.useMachineGun = true
            startWhenPromptIsDue()
            assertEquals("Russian_Roulette_Risk_PT", w.subscribeTopic2)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun topicFlagIsMarkedOnlyAfterSeventyThreeHours() {
        w.subscribeTopic.setValue(w, WeaponApplication.propertyDelegates[61], "Time_Bomb")
        w.subscribeTopicTime.setValue(w, WeaponApplication.propertyDelegates[60], System.currentTimeMillis() - 72 * 3600_000L)
        // Each start runs the check again against the stored subscribe time. It is not marked at
        // 72 hours, so the threshold lies between 72 and 74.
        AppDriver().start(2)
        assertFalse(w.timeBombMarked)

        w.subscribeTopicTime.setValue(w, WeaponApplication.propertyDelegates[60], System.currentTimeMillis() - 74 * 3600_000L)
        AppDriver().start(2)
        assertTrue(w.timeBombMarked)
    }
}
