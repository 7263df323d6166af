/*
 * Handles incoming push messages by reading the "notification_type" data field and mapping it to
 * one entry of themeItems. For that entry it creates the notification channel and then shows the
 * notification. Each type has a plain variant and a "_PT" variant, and both lead to the same
 * entry. Types not listed post nothing.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.service

import app.notification.createNotificationChannel
import app.notification.showNotification
import app.notification.themeItems

import androidx.compose.runtime.internal.StabilityInferred

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication

import java.util.Objects

@StabilityInferred(parameters = 0)
class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val rawData = message.getData()
        message.messageType
        Objects.toString(rawData)

        val token = message.getData().get("notification_type")
        Objects.toString(token)

        // Only the data payload is checked, so a message that carries only a notification block
        // has an empty map here and is ignored.
        if (message.data.isNotEmpty()) {
            // Machine_Gun maps to index 0, Russian_Roulette_Risk to 1, Time_Bomb to 2, Sci_Fi_Gun
            // to 4 and Stun_Gun to 5. No type reaches index 3.
            when (message.data.get("notification_type")) {
                "Machine_Gun", "Machine_Gun_PT" -> {
                    // The channel is created before showing because, on Android 8.0 and later, a
                    // notification posted to a channel that does not exist is not displayed.
                    createNotificationChannel(
                        WeaponApplication.instance,
                        themeItems[0]
                    )
                    showNotification(
                        themeItems[0]
                    )
                }

                "Russian_Roulette_Risk", "Russian_Roulette_Risk_PT" -> {
                    createNotificationChannel(
                        WeaponApplication.instance,
                        themeItems[1]
                    )
                    showNotification(
                        themeItems[1]
                    )
                }

                "Time_Bomb", "Time_Bomb_PT" -> {
                    createNotificationChannel(
                        WeaponApplication.instance,
                        themeItems[2],
                    )
                    showNotification(
                        themeItems[2]
                    )
                }

                "Sci_Fi_Gun", "Sci_Fi_Gun_PT" -> {
                    createNotificationChannel(
                        WeaponApplication.instance,
                        themeItems[4],
                    )
                    showNotification(
                        themeItems[4]
                    )
                }

                "Stun_Gun", "Stun_Gun_PT" -> {
                    createNotificationChannel(
                        WeaponApplication.instance,
                        themeItems[5],
                    )
                    showNotification(
                        themeItems[5]
                    )
                }
            }
        }
    }
}
