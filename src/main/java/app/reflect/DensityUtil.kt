package app.reflect

import android.content.Context
import android.content.res.Resources

/** dp to pixel conversion with the system display metrics, and a lazy value helper. */
object DensityUtil {
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** Records in the app's settings file that the user changed the value under key (set to true). */
    @JvmStatic
    fun notifyChanged(context: Context, key: String) =
        context.getSharedPreferences(context.packageName, 0).edit().putBoolean(key, true).apply()

    @JvmStatic
    fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

    private val reloadAdFrame by lazy { android.widget.FrameLayout(com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication.instance) }

    /** The one frame the reload dialog's native ad is loaded into; the dialog adopts it when shown. */
    @JvmStatic
    fun getAdContainer(): android.widget.FrameLayout = reloadAdFrame
}

/** This many dp, in pixels. */
val Float.dp: Float get() = DensityUtil.dpToPx(this)
