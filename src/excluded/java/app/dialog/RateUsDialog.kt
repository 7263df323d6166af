/*
 * Shows a screen-filling, non-focusable rating prompt that sends users who give four stars or more
 * to the app's store page. saveWindowState records the current time and restarts the animation
 * view. The animation's listener shows the rating bar when the animation starts and, one second
 * after it ends, hides the bar and shows the animation again. ratingJob holds that delayed swap,
 * so restoreWindow and releaseResources can cancel it.
 */
package app.dialog

import android.animation.Animator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import app.base.BaseActivityPopup
import app.base.util.ext.CoroutineUtils
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogRateUsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RateUsDialog(mActivity: BaseActivity<*>) :
    BaseActivityPopup<DialogRateUsBinding, BaseActivity<*>>(
        mActivity
    ) {
    /**
     * Holds only the latest delayed swap; each swap runs in its own new scope, so cancelling this
     * handle is the only way to stop it.
     */
    private var ratingJob: Job? = null


    init {
        // With neither focus nor outside touches, a tap outside does not close the window; only
        // ivClose or tvRate do.
        popupWindow.isFocusable = false
        popupWindow.isOutsideTouchable = false
        binding.tvRate.isClickable = false
        CoroutineUtils.loadImage(binding.ivRateBg, R.drawable.evaluate_dialog_bg)
        binding.ratingBar.setOnRatingBarChangeListener(RatingChangeListener(this))
        val listener: Animator.AnimatorListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                CoroutineUtils.show(binding.ratingBar)
            }

            override fun onAnimationEnd(animation: Animator) {
                // Runs in a new Default scope rather than a shared one, and the job is stored so
                // it can be cancelled.
                ratingJob = CoroutineScope(Dispatchers.Default).launch {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        CoroutineUtils.hide(binding.ratingBar)
                        CoroutineUtils.show(binding.aniRate)
                    }
                }
            }

            // A cancelled animation skips the one-second wait and swaps the views at once.
            override fun onAnimationCancel(animation: Animator) {
                CoroutineUtils.hide(binding.ratingBar)
                CoroutineUtils.show(binding.aniRate)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        }
        binding.aniRate.addAnimatorListener(listener)
    }

    override fun getPopupHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getPopupWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getAnchorViews(): Array<View> {
        return arrayOf(binding.tvRate, binding.ivClose)
    }

    override fun getBackgroundAlpha(): Float {
        return 0.2f
    }

    override fun releaseResources() {
        dismissPopup()
        ratingJob?.cancel()
        ratingJob = null
    }

    override fun restoreWindow() {
        super.restoreWindow()
        ratingJob?.cancel()
        ratingJob = null
    }

    override fun saveWindowState() {
        super.saveWindowState()
        // Records when the prompt was last shown under RATE_DIALOG_LAST_TIME, through the
        // application context.
        CoroutineUtils.putLong(WeaponApplication.contextRef().get(), "RATE_DIALOG_LAST_TIME", System.currentTimeMillis())
        // The animation view is hidden before it plays; the listener shows the rating bar at the
        // start and brings the animation back after it ends.
        CoroutineUtils.hide(binding.aniRate)
        binding.aniRate.playAnimation()
    }

    override fun onClickView(view: View) {
        if (view == binding.tvRate) {
            // Example: 3.5 stars dismisses without saving anything, so neither flag below is set;
            // 4.0 or more goes on to the store.
            if (binding.ratingBar.rating < 4) {
                dismissPopup()
                return
            }

            // Two flags are written: RATE_DIALOG_NEVER_SHOW through the application context, and
            // has_been_rated through the activity.
            CoroutineUtils.putBoolean(WeaponApplication.contextRef().get(), "RATE_DIALOG_NEVER_SHOW", true)
            CoroutineUtils.putBoolean(activity, "has_been_rated", true)
            val context = activity
            val packageName = context.packageName
            try {
                // Tries the Play Store app first with a market URI; if no activity handles it,
                // ActivityNotFoundException falls back to the web page, and a failure there is
                // only printed.
                val intent1 = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                intent1.setPackage("com.android.vending")
                context.startActivity(intent1)
            } catch (e: ActivityNotFoundException) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            // Dismissal and the toast happen whether or not a store page opened.
            dismissPopup()
            Toast.makeText(context, context.getString(R.string.please_give_us_the_same_rating_on_google_play), Toast.LENGTH_LONG).show()
        } else if (view == binding.ivClose) {
            dismissPopup()
        }
    }
}
