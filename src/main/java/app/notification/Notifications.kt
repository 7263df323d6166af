package app.notification

import app.weapon.parcel.NotificationContent
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication

/** Prepares the "static" channel and the notification for the content (see WeaponNotifier.setUp). */
fun createNotificationChannel(application: WeaponApplication, content: NotificationContent) =
    WeaponNotifier.setUp(application, content)

/** Posts the notification that createNotificationChannel prepared. */
fun showNotification(content: NotificationContent) = WeaponNotifier.post(content)
