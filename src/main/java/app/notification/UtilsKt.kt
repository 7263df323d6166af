/*
 * Gathers app-wide helpers: view fades, flash and permission checks, playback time formatting and
 * clamping, a heap check that warns with a toast, and conversions between hex strings, packed
 * colour ints and RgbaColor. It also holds a time-window guard for repeated actions and a launcher
 * that opens another app or a store page. Top-level values carry state across calls: the cached
 * warning toast, one shared StringBuilder with its Formatter, and the executed flag.
 */
@file:JvmName("UtilsKt")

package app.notification

import app.analytics.Analytics
import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.widget.TextView
import android.widget.Toast
import android.view.View
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import common.PermissionState
import graphics.RgbaColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.weapon.parcel.NotificationContent
import app.permission.PermissionDialogBuilder
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Created once with the application context and reused, so repeated low-memory checks show the
 * same toast.
 */
private var memoryWarning: Toast? = null

/** The offline toast of the unlock dialog, built on its first use. */
var toastParams: Toast? = null

@JvmField val stringBuilder = lazy { StringBuilder() }
private val formatter = lazy { Formatter(stringBuilder.value, Locale.getDefault()) }

fun fadeOut(view: View) {
    // Takes alpha from 1 to 0 over 400 ms; the view stays in the layout and only turns
    // transparent.
    ValueAnimator.ofFloat(1f, 0f).apply {
        duration = 400
        addUpdateListener { animation ->
            view.alpha = animation.animatedValue as Float
        }
    }.start()
}

fun fadeIn(view: TextView) {
    ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 800
        addUpdateListener { animation ->
            view.text = "Try it"
            // As the value goes from 0 to 1, the scale goes from 0.8 to 1.0, so the text grows to
            // full size while it fades in. The text is set to the same string on every frame.
            view.scaleX = 0.8f + (0.2f * (animation.animatedValue as Float))
            view.scaleY = 0.8f + (0.2f * (animation.animatedValue as Float))
            view.alpha = animation.animatedValue as Float
        }
    }.start()
}

fun hasCameraFlash(context:Context):Boolean{
        // Below Android M the CAMERA permission must also be held; from M on, only the flash
        // feature is checked.
        return (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || PermissionDialogBuilder.hasPermission(context, Manifest.permission.CAMERA)))

}

// Below Android M the permission is granted at install time
fun isPermissionGranted(): Boolean {
    // From M on, a result of 0 from PermissionState.check counts as granted.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionState.check(WeaponApplication.instance) == 0
}

// Formats a time as mm:ss, or mm:ss:cc (hundredths of a second) when showMillis is set
fun formatTime(time: Long, showMillis: Boolean = false): String {
    val timeFormatter = formatter.value
    var position = time
    // This one sentinel value is shown as zero instead of as a large negative time.
    if (position == -9223372036854775807L) {
        position = 0L
    }
    val prefix = if (position < 0L) "-" else ""
    val absPosition = Math.abs(position)
    val totalSeconds = absPosition / 1000
    val seconds = totalSeconds % 60
    // Hours are dropped: 3,723,456 ms gives 3723 s, so seconds are 3 and minutes are 62 % 60 = 2,
    // giving "02:03". With showMillis the result is "02:03:45", since 456 / 10 = 45.
    val minutes = totalSeconds / 60 % 60
    // The formatter appends to this shared buffer, so without clearing it the previous result
    // would come before this one.
    stringBuilder.value.setLength(0)
    return if (showMillis) {
        timeFormatter.format("%s%02d:%02d:%02d", prefix, minutes, seconds, absPosition % 1000 / 10).toString()
    } else {
        timeFormatter.format("%s%02d:%02d", prefix, minutes, seconds).toString()
    }
}

// Adds delta to time; results not above zero become 0, results of an hour or more keep the old time
fun adjustTime(time: Long, delta: Long): Long {
    val sum = delta + time
    // For example, time 3,590,000 with delta 20,000 sums to 3,610,000, which is an hour or more,
    // so 3,590,000 comes back. Time 5,000 with delta -10,000 gives 0.
    return if (sum <= 0L) {
        0L
    } else if (sum < 3600000L) {
        sum
    } else {
        time
    }
}

fun checkMemory(context: Context): Boolean{

        val runtime = Runtime.getRuntime()
        // This is the free space in the heap plus how far it can still grow, in whole MB. Below 50
        // the warning is shown and false is returned.
        val memorySizeMB = ((runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())) / (1024 * 1024)).toInt()

        if(memorySizeMB >= 50){
            return true
        }
        else{
            if(memoryWarning==null){
                memoryWarning = Toast.makeText(
                    context.applicationContext,
                    context.getString(R.string.device_memory_small_message_1) + "\n" + context.getString(
                        R.string.device_memory_small_message_2
                    ),
                    Toast.LENGTH_LONG
                )
            }

            // Cancel the one on screen before showing the warning
            memoryWarning?.cancel()
            memoryWarning?.show()
            return false
        }

}

fun hexToColor(colorString: String): Int{
    // Drops the first character and forces full alpha: "#336699" becomes 0xFF336699. Six hex
    // digits are expected after that first character.
    return ("FF" + colorString.substring(1)).toLong(16).toInt()
}

/**
 * Splits a packed ARGB int into RgbaColor in r, g, b, a order, each from 0 to 1: 0xFF336699 gives
 * 0.2, 0.4, 0.6 and 1.0.
 */
fun intToColor(i: Int) = RgbaColor(
    (i shr 16 and 0xFF) / 255f,
    (i shr 8 and 0xFF) / 255f,
    (i and 0xFF) / 255f,
    (i shr 24 and 0xFF) / 255f
)
/**
 * Shared by every runOnce caller, so one window covers all blocks rather than one window per
 * block.
 */
@JvmField val executed = AtomicBoolean(false)

// Định nghĩa runOnce trong Kotlin, có thể gọi như hàm tiện ích
fun runOnce(time:Long, block: () -> Any?) {
    // The block runs at once on the caller's thread, and a coroutine on Dispatchers.Default clears
    // the flag after time ms. With time 500, a second call 200 ms later is dropped, while a call
    // at 600 ms runs.
    if (!executed.get()) {
        executed.set(true)
        CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch {
            delay(time)
            executed.set(false)
        }
        block()
    }
}
fun openPrankApp(aty: BaseActivity) {
    val packageName = "com.hairclipper.liedetector.brokenscreen.prankguys"
    var isInstalled = false

    try {
        // Throws NameNotFoundException when the package is absent, which is how installation is
        // detected here.
        aty.packageManager.getPackageInfo(	/* packageName = */ packageName, /* flags = */ 0  )
        isInstalled = true
    } catch (e: PackageManager.NameNotFoundException) {
        isInstalled = false
    }

    if (isInstalled) {
        // If the launch intent is null or starting the activity fails, the exception is swallowed
        // and the store route below is used.
        val intent = aty.packageManager.getLaunchIntentForPackage(packageName)
        try {
            aty.startActivity(intent)
            return
        } catch (e: Exception) {
        }
    }
    // If the target app is not installed or cannot be launched, open one of the store links

    try {
        var extraStrId = storeUrls.random()
        // Only the first two entries log an event, labelled "long" and "short"; the third logs
        // nothing, so the order of storeUrls matters.
        if(storeUrls.indexOf(extraStrId) == 0){
        Analytics.logEvent("Internal_ad_click", "long")
        }
        else if(storeUrls.indexOf(extraStrId) == 1){
            Analytics.logEvent("Internal_ad_click", "short")
        }
        aty.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(extraStrId)
            )
        )

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
fun toHexColor(color: Int): String {
    // Alpha is dropped: 0xFF336699 gives "#336699".
    return "#" + (color shr 16 and 0xFF).toHexByte() + (color shr 8 and 0xFF).toHexByte() + (color and 0xFF).toHexByte()
}

val storeUrls = listOf(
    "https://play.google.com/store/apps/details?id=com.hairclipper.liedetector.brokenscreen.prankguys&referrer=utm_source%3Dsocial%26utm_medium%3Dinterapp%26utm_term%3Dprankguys%26utm_campaign%3Dlong",
    "https://play.google.com/store/apps/details?id=funny.sounds.prank.airhorn.fartsounds.haircut.simulator",
    "https://bit.ly/42OCgUK"
)



/**
 * Gives two uppercase hex digits for a byte value: 5 gives "05" and 171 gives "AB".
 */
fun Int.toHexByte() = toString(16).padStart(2, '0').uppercase()
val themeItems = arrayListOf(
    NotificationContent(2131820572, 2131820597, 2131231525),
    NotificationContent(2131820582, 2131820556, 2131231527),
    NotificationContent(2131820550, 2131820593, 2131231533),
    NotificationContent(2131820570, 2131820589, 2131231524),
    NotificationContent(2131820577, 2131820553, 2131231528),
    NotificationContent(2131821077, 2131820774, 2131231529),
)
