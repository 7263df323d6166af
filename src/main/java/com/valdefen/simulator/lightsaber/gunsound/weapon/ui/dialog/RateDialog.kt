/*
 * Rating prompt shown as a bottom sheet. A caller sets the host activity, the fromResult flag and
 * a source label through setParams, then calls show. When fromResult is false, show launches a
 * RateDialogRecorder on the host's lifecycle scope; otherwise it logs a display event. onResume
 * resets the stars and replays the animation once per showing, guarded by needsSetup, which
 * dismiss sets again. The rate button logs the chosen star count, and a five-star rating also
 * stores a never-show flag and opens the PermissionAction2 singleton before the dialog closes.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.dialog

import app.ads.PermissionAction2

import app.analytics.Analytics


import app.dialogs.AnimatorCallback
import app.dialogs.RateBarListener
import app.dialogs.RateDialogRecorder

import app.coroutine.CoroutineDispatch

import kotlinx.coroutines.Job

import app.model.DelegatingWrapper

import app.dialogs.Prefs

import app.view.ViewUtils

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogRateBinding
import com.gyf.immersionbar.ImmersionBar

class RateDialog() : BaseDialogFragment<DialogRateBinding>(), View.OnClickListener
{
    // Cancelled and cleared in dismiss.
    var pendingJob: Job? = null
    // Included in the click analytics value only when fromResult is false.
    @JvmField var rateIndex = 0
    var hostActivity: AppCompatActivity? = null
    var fromResult = false
    @JvmField var source = ""


    // True when the next onResume must reset the view; onResume clears it and dismiss sets it
    // again, so returning from another screen while the dialog is open does not replay the intro.
    var needsSetup = true

    // Must run before show, because show and onClick read all three fields.
    fun setParams(activity: AppCompatActivity, fromResult: Boolean, source: String)
    {
        this.hostActivity = activity
        this.fromResult = fromResult
        this.source = source
    }

    override fun inflateBinding(inflater: LayoutInflater): DialogRateBinding
    {
        return DialogRateBinding.inflate(inflater)
    }

    override fun initViews()
    {
        // The rate button starts disabled, and turning off clipping on the parent lets children
        // draw past their bounds.
        getBinding().tvRate.isEnabled = false
        (getBinding().root.parent as? ViewGroup)?.clipChildren = false
        getBinding().ratingBar.onRatingBarChangeListener = RateBarListener(this@RateDialog)
        getBinding().aniRate.addAnimatorListener(AnimatorCallback(this, 0))
        getBinding().tvRate.setOnClickListener(this@RateDialog)
        getBinding().tvExit.setOnClickListener(this@RateDialog)
    }

    override fun onClick(view: View)
    {
        if (view == getBinding().tvRate)
        {
            // Example: source "home", rateIndex 2 and four stars log "home,2,4stars"; with
            // fromResult true the value is "home,4stars".
            Analytics.logEventWithValue("rate_pop_click", if (!fromResult)
            {
                source + "," + rateIndex + "," + getBinding().ratingBar.rating.toInt() + "stars"
            } else
            {
                source + "," + getBinding().ratingBar.rating.toInt() + "stars"
            })
            // Only a five-star rating sets the never-show flag and opens the follow-up; any other
            // rating just dismisses.
            if (getBinding().ratingBar.rating.toInt() == 5)
            {
                Prefs.markNeverShow(context, "RATE_DIALOG_NEVER_SHOW")
                // Double-checked creation of the shared instance under the class lock, so
                // concurrent callers create it only once.
                if (PermissionAction2.instance == null)
                {
                    synchronized(PermissionAction2::class.java)
                    {
                        if (PermissionAction2.instance == null)
                        {
                            PermissionAction2.instance = PermissionAction2(0)
                        }
                    }
                }
                PermissionAction2.instance.show(hostActivity, null, DelegatingWrapper(this))
            }
            dismiss()
        } else if (view == getBinding().tvExit)
        {
            dismiss()
        }
    }

    override fun onResume()
    {
        super.onResume()
        if (!needsSetup)
        {
            return
        }
        needsSetup = false
        getBinding().ratingBar.alpha = 0f
        getBinding().ratingBar.rating = 0f
        getBinding().tvRate.isEnabled = false
        // The label is a numeric string resource read from the host activity; it stays null if
        // setParams was never called.
        getBinding().tvRate.text = hostActivity?.getString(2131821044)
        CoroutineDispatch.setGroupVisible(getBinding().gTip, false)
        ViewUtils.resetAnimation(getBinding().aniRate)
        getBinding().aniRate.playAnimation()
    }

    override fun dismiss()
    {
        needsSetup = true
        // Releases the ImmersionBar set up in onViewCreated before dismissing, then cancels any
        // pending job.
        ImmersionBar.destroy(this)
        super.dismiss()
        pendingJob?.cancel(null)
        pendingJob = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Fails fast with NullPointerException when the fragment has no activity or no dialog,
        // before ImmersionBar is applied.
        if (activity == null)
        {
            throw NullPointerException("fragment.getActivity() is null")
        }
        if (dialog == null)
        {
            throw NullPointerException("fragment.getDialog() is null")
        }
        val immersionBar = ImmersionBar.with(this)
        val parseColor = Color.parseColor("#2F2D23")
        immersionBar.statusBarColorInt(parseColor)
        immersionBar.init()
        // super runs after the status bar setup, so the base window changes and initViews come
        // after it.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun show(manager: FragmentManager, tag: String?)
    {
        super.show(manager, tag)
        // Both branches run only after super.show has queued the fragment transaction.
        if (!fromResult)
        {
            hostActivity?.lifecycleScope?.let { scope ->
                CoroutineDispatch.launch(scope, RateDialogRecorder(this, null))
            }
        } else
        {
            Analytics.logEventWithValue("rate_pop_display", source)
        }
    }

}
