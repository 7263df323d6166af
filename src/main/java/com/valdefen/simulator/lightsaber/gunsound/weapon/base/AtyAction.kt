/*
 * Starts another activity for a result on behalf of an AppCompatActivity or Fragment and hands the
 * result to one stored callback. The constructor adds the object as a lifecycle observer, so
 * onCreateAndRegister registers the launcher when the host reaches ON_CREATE. launchActivity
 * stores the callback and uses that launcher, falling back to the deprecated
 * startActivityForResult if launching throws. Both paths end in dispatchResult.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base

import activityhelper.ActivityHelper

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import kotlin.random.Random

import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class AtyAction(owner: LifecycleOwner) : LifecycleObserver {
    private val host = owner
    lateinit var mToActivity: ActivityResultLauncher<Intent>
    private var callback: ActivityResultCallback<ActivityResult>? = null
    private var pendingRequestCode: Int = -10000
    private val helper by lazy { ActivityHelper() }

    init {
        owner.lifecycle.addObserver(this)
    }

    /**
     * The host forwards every legacy result here. Only the request code saved by the fallback gets
     * the real resultCode, and it resets the pending code to -10000; any other code reaches the
     * callback as RESULT_CANCELED with its data.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = if (requestCode == pendingRequestCode) {
            pendingRequestCode = -10000
            ActivityResult(resultCode, data)
        } else ActivityResult(Activity.RESULT_CANCELED, data)
        dispatchResult(result)
    }

    /**
     * The callback runs in a coroutine on the host's lifecycleScope, so it runs after this returns
     * and not at all once that scope is cancelled; with no stored callback nothing happens.
     */
    fun dispatchResult(result: ActivityResult) {
        (this.host as LifecycleOwner).lifecycleScope.launch {
            this@AtyAction.callback?.onActivityResult(result)
        }
    }

    fun launchActivity(
        intent: Intent,
        callback: ActivityResultCallback<ActivityResult>,
        options: ActivityOptionsCompat? = null,
    ) {
        // Only one callback is kept, so a second launch before the first result replaces it and
        // the first result goes to the new callback.
        this.callback = callback
        try {
            // If the host never reached ON_CREATE, mToActivity is uninitialized and reading it
            // throws, which also leads into the fallback below.
            mToActivity.launch(intent, options)
        } catch (e: Exception) {
            e.printStackTrace()
            // Fall back to the legacy result API when the launcher can't be used.
            when (val host = this.host) {
                is AppCompatActivity -> {
                    pendingRequestCode = Random(1000).nextInt()
                    @Suppress("DEPRECATION")
                    host.startActivityForResult(intent, pendingRequestCode, options?.toBundle())
                }
                is Fragment -> {
                    pendingRequestCode = Random(1000).nextInt()
                    @Suppress("DEPRECATION")
                    host.startActivityForResult(intent, pendingRequestCode, options?.toBundle())
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreateAndRegister() {
        // Registering during ON_CREATE keeps to the rule that result launchers be registered
        // before the host is started; a host of any other type leaves mToActivity unset.
        when (val host = this.host) {
            is AppCompatActivity -> {
                mToActivity = host.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    ActivityResultCallback<ActivityResult> { dispatchResult(it) }
                )
            }
            is Fragment -> {
                mToActivity = host.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    ActivityResultCallback<ActivityResult> { dispatchResult(it) }
                )
            }
        }
    }
}
