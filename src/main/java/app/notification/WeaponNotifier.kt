/*
 * Builds and shows one notification whose text, images and tap target come from a
 * NotificationContent and the stored notification topic. setUp must run first: it stores the
 * system NotificationManager, registers a channel on Android O and later, and fills the shared
 * builder. post then builds from whatever setUp last put in the builder and shows it under a fixed
 * id. Any error thrown while posting is handed to CoroutineUtils.handleError.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.core.AppHolder
import app.ChannelFactory
import app.util.CoroutineUtils
import app.reflect.DensityUtil
import app.weapon.parcel.NotificationContent
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity

object WeaponNotifier {

    lateinit var notificationManager: NotificationManager

    /**
     * Both fields are set only by setUp, so calling post before setUp throws
     * UninitializedPropertyAccessException.
     */
    lateinit var builder: NotificationCompat.Builder

    fun setUp(application: WeaponApplication, f: NotificationContent) {
        val context = application.applicationContext
        val res = context.resources

        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = ChannelFactory.createChannel(res.getString(R.string.channel_static))
            notificationManager.createNotificationChannel(channel)
        }

        builder = NotificationCompat.Builder(context, "static")
        builder.apply {
            setAutoCancel(false)
            setOnlyAlertOnce(false)
            setShowWhen(true)
            setSmallIcon(R.drawable.icon_notification_small)

            setContentTitle(res.getString(f.titleRes))
            setContentText(res.getString(f.textRes))

            // The drawable is scaled to a 48dp square converted to pixels; if getDrawable returns
            // null, bmp stays null and no large icon is shown.
            val bmp = ContextCompat.getDrawable(context, f.imageRes)?.toBitmap(
                width = DensityUtil.dpToPx(48f).toInt(),
                height = DensityUtil.dpToPx(48f).toInt(),
            )
            setLargeIcon(bmp)

            // The expanded view decodes the same resource at full size, and decodeResource returns
            // null for resources that are not bitmaps.
            setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(BitmapFactory.decodeResource(
                    res, f.imageRes))
            )
            priority = NotificationCompat.PRIORITY_DEFAULT

            // The stored topic decides which screen the notification opens
            val notificationTopic = AppHolder.getInstance().getNotificationTopic()
            // Each topic and its "_PT" variant lead to the same screen; for example "Stun_Gun_PT"
            // opens WeaponSortActivity with type 0 and sortOrder 1, while "Lightsaber" uses type 1
            // and sortOrder 2. Any other topic opens SplashActivity with no extras.
            val intent = when (notificationTopic) {
                "Lightsaber", "Lightsaber_PT" -> {
                    Intent(context, WeaponSortActivity::class.java).apply {
                        putExtra("FROM_NOTIFICATION", true)
                        putExtra("notification_topic", notificationTopic)
                        putExtra("type", 1)
                        putExtra("sortOrder", 2)
                    }
                }
                "Machine_Gun", "Machine_Gun_PT" -> {
                    Intent(context, MainActivity::class.java).apply {
                        putExtra("FROM_NOTIFICATION", true)
                        putExtra("notification_topic", notificationTopic)
                    }
                }
                "Time_Bomb", "Time_Bomb_PT",
                "Stun_Gun", "Stun_Gun_PT",
                "Sci_Fi_Gun", "Sci_Fi_Gun_PT" -> {
                    Intent(context, WeaponSortActivity::class.java).apply {
                        putExtra("FROM_NOTIFICATION", true)
                        putExtra("notification_topic", notificationTopic)
                        putExtra("type", 0)
                        putExtra("sortOrder", 1)
                    }
                }
                "Russian_Roulette_Risk", "Russian_Roulette_Risk_PT" -> {
                    Intent(context, RussianRouletteActivity::class.java).apply {
                        putExtra("FROM_NOTIFICATION", true)
                        putExtra("notification_topic", notificationTopic)
                    }
                }
                else -> Intent(context, SplashActivity::class.java)
            }

            // Android 12 and later require an explicit mutability flag. Because the request code
            // is fixed at 1, FLAG_UPDATE_CURRENT makes a later setUp overwrite the extras of the
            // existing PendingIntent instead of creating a second one.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(context, 1, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            setContentIntent(pendingIntent)
        }
    }

    fun post(f: NotificationContent) {
        val notification = builder.build()
        // Replaces all flags set by the builder
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE
        try {
            // The fixed id makes each post replace the notification already shown instead of
            // adding another.
            notificationManager.notify(1688, notification)
        } catch (th: Throwable) {
            // Errors are passed on here rather than propagated, so a failed post does not crash
            // the caller.
            CoroutineUtils.handleError(th)
        }
    }

}
