/*
 * Checks the theme notifications through the shadow NotificationManager. With POST_NOTIFICATIONS
 * granted and a subscribed topic stored, passing the splash leaves one notification on the
 * "static" channel, with the last theme's title and a picture. After the activity closes and the
 * main looper runs a day ahead, the single notification carries the first theme's title. Its
 * content intent opens WeaponSortActivity flagged FROM_NOTIFICATION. Without the grant, nothing is
 * posted even after the day.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import app.notification.themeItems
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** With the permission, the theme notifications are posted at start and then on the daily loop. */
@RunWith(RobolectricTestRunner::class)
class ThemeNotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * Kotlin's toString on a null CharSequence gives "null", so a missing title fails the equality
     * check instead of throwing.
     */
    private fun title(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Test
    fun themeNotificationsArePostedDailyAndTapOpenTheSubscribedTopicScreen() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val w = WeaponApplication.instance
        // The setting is written through its delegate: setValue takes the owner and the KProperty,
        // here picked from propertyDelegates by index.
        w.subscribeTopic.setValue(w, WeaponApplication.propertyDelegates[61], "Time_Bomb")
        w.subscribeTopicTime.setValue(w, WeaponApplication.propertyDelegates[60], System.currentTimeMillis())

        val home = AppDriver().start().tap("tvSplashBtn", 8)

        // The home screen posts every theme in turn under one id: the last one stays.
        val posted = manager.allNotifications.single()
        assertEquals("static", posted.channelId)
        assertEquals(app.getString(themeItems.last().titleRes), title(posted))
        assertNotNull(posted.extras.get(Notification.EXTRA_PICTURE))

        // A day later, with the app closed, the splash's loop posts the first theme.
        home.current.finish()
        home.settle(1)
        // idleFor moves the main looper's clock on by a day and runs every task that falls due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(24))
        // single() fails if the start-up notification is still there beside the daily one.
        val daily = manager.allNotifications.single()
        assertEquals(app.getString(themeItems.first().titleRes), title(daily))

        // savedIntent is the Intent the PendingIntent was built from. Starting it stands in for a
        // tap on the notification.
        val opened = AppDriver().start(shadowOf(daily.contentIntent).savedIntent, 3)
        // describe() becomes the failure message, so a wrong screen is named in the report.
        assertTrue(opened.describe(), opened.current is WeaponSortActivity)
        assertTrue(opened.current.intent.getBooleanExtra("FROM_NOTIFICATION", false))
    }

    @Test
    fun nothingIsPostedWithoutThePermission() {
        val home = AppDriver().start().tap("tvSplashBtn", 8)
        home.current.finish()
        home.settle(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(24))
        assertTrue(manager.allNotifications.isEmpty())
    }
}
