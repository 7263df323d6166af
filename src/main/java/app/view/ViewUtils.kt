package app.view

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize
import sizes.BannerSize

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view and frees its space. */
fun View.hide() {
    visibility = View.GONE
}

/** Shows the view (same as show). */
fun View.visible() = show()

/** Hides the view and frees its space (same as hide). */
fun View.gone() = hide()

/** Hides the view and keeps its space. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible() = visibility == View.VISIBLE

/** Hides a layout's effect views (its root). */
fun androidx.viewbinding.ViewBinding.mute() = root.hide()

/** Shows a layout's effect views (its root) again. */
fun androidx.viewbinding.ViewBinding.unmute() = root.show()

object ViewUtils {
    @JvmStatic fun show(view: View) = view.show()

    @JvmStatic fun hide(view: View) = view.hide()

    @JvmStatic fun isVisible(view: View) = view.visibility == View.VISIBLE

    /** The AdMob size of a banner size code: 1 is a 320x50 banner, others a 300x250 rectangle. */
    @JvmStatic fun toAdSize(size: BannerSize): AdSize = if (size.code == 1) AdSize.BANNER else AdSize.MEDIUM_RECTANGLE

    @JvmStatic fun addView(group: ViewGroup, view: View) = group.addView(view)

    @JvmStatic fun isHidden(view: View) = view.visibility != View.VISIBLE

    @JvmStatic fun showView(view: View) = view.show()

    @JvmStatic fun hideView(view: View) = view.hide()

    /** Fades the view out over 400 ms (alpha 1 to 0). */
    @JvmStatic fun fadeOut(view: View) = app.notification.fadeOut(view)

    /** Puts an animation view back to its first frame, shown and opaque, ready to play again. */
    @JvmStatic fun resetAnimation(view: com.airbnb.lottie.LottieAnimationView) {
        view.show()
        view.alpha = 1f
        view.progress = 0f
    }

    @JvmStatic fun visible(view: View) = view.show()

    @JvmStatic fun gone(view: View) = view.hide()
}
