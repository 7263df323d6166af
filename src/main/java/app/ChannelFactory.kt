package app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

object ChannelFactory {
    /** The "static" channel the app's notifications are posted on, shown under the given name. */
    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun createChannel(name: String) = NotificationChannel("static", name, NotificationManager.IMPORTANCE_DEFAULT)
}
