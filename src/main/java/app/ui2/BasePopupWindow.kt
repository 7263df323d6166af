/*
 * Base for full-screen popups built from a binding that a subclass inflates, shown over an
 * activity. Showing dims the activity window through its alpha and posts the popup onto the decor
 * view. Any dismissal restores the window through the dismiss listener. Anchor views and the
 * activity, as lifecycle owner, are registered with AnimationUtil during construction.
 */
package app.ui2

import app.anim.AnimationUtil

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity

abstract class BasePopupWindow(mActivity: BaseActivity) : ClickActionListener,
    LifecycleStateListener {
    val activity = mActivity
    /**
     * inflateBinding runs here, during construction and before subclass fields are initialised, so
     * overrides must not rely on them.
     */
    val viewBinding = inflateBinding()

    init {
        AnimationUtil.attachAnchors(this, getAnchorViews())
    }

    /**
     * Built after viewBinding so that its root can be the popup content; the final true makes the
     * popup focusable.
     */
    val popupWindow =
        PopupWindow(viewBinding.root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true).apply {
            setAnimationStyle(2131886459)
            isClippingEnabled = true
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    mActivity,
                    2131231710
                )
            )
            setOnDismissListener { restoreWindow() }
        }
    /** The same binding and popup, under the names the dialogs' callers use. */
    val binding: ViewBinding get() = viewBinding
    val dialog: PopupWindow get() = popupWindow

    /**
     * Zero means there is nothing to restore; a non-zero value is written back to the decor view
     * on dismiss.
     */
    var systemUiVisibility = 0

    init {
        AnimationUtil.attachOwner(this, mActivity)
    }

    abstract fun inflateBinding(): ViewBinding

    abstract fun getAnchorViews(): Array<View>

    open fun restoreWindow() {
        if (systemUiVisibility != 0) {
            activity.window.decorView.systemUiVisibility = systemUiVisibility
        }
        if (getDimAmount() != 1F) {
            setWindowAlpha(1f)
        }
    }

    fun dismiss() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    final override fun bindClick(view: View, listener: ((view: View) -> Unit)?) {
        AnimationUtil.bindClick(this, view, listener)
    }

    override fun dispose() {
        this.dismiss()
    }

    /**
     * Does nothing when the activity is finishing or destroyed, or when the popup already shows;
     * posting defers showAtLocation until the decor view's message queue runs it.
     */
    open fun show() {
        val window = activity.window
        val decorView = window.decorView
        if (activity.isFinishing || activity.isDestroyed || popupWindow.isShowing) {
            return
        } else {
            val dimAmount = getDimAmount()
            if (dimAmount != 1f) {
                setWindowAlpha(dimAmount)
            }
            decorView.post {
                popupWindow.showAtLocation(decorView, Gravity.CENTER, 0, 0)
            }
        }

    }

    open fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * Clamps to 0..1, so 1.5 becomes 1 and -0.2 becomes 0, before writing the window alpha.
     */
    open fun setWindowAlpha(alpha: Float) {
        val atMostOne = alpha.coerceAtMost(1f)
        val clampedAlpha = atMostOne.coerceAtLeast(0f)
        val window = activity.window
        val attributes = window.attributes
        attributes.alpha = clampedAlpha
        window.attributes = attributes
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    final override fun onLifecycleChanged(owner: LifecycleOwner, state: Lifecycle.State) {
        AnimationUtil.onLifecycleChanged(owner, state)
    }

}
