/*
 * Collects permission results for an AppCompatActivity or Fragment host and, when a denied
 * permission can no longer be asked for, opens the app's details page in system settings. The
 * constructor adds the object as a lifecycle observer, so onCreateAndRegister registers a
 * multiple-permission launcher and a plain activity launcher at ON_CREATE. The multiple-permission
 * callback and dispatchPermissionResult both feed handlePermissionResults a map from permission to
 * granted.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base

import activityhelper.ActivityHelper

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class PermissionAction(owner: LifecycleOwner) : LifecycleObserver {
    private val host = owner
    private var launcher: ActivityResultLauncher<Intent>? = null
    private val helper by lazy { ActivityHelper() }

    init {
        owner.lifecycle.addObserver(this)
    }

    /**
     * Example: {CAMERA=false, RECORD_AUDIO=true} with no rationale for CAMERA makes denied and
     * neverAskAgain both true, so with rationale false the settings page opens; an empty map opens
     * nothing.
     */
    fun handlePermissionResults(results: Map<String, Boolean>, rationale: Boolean) {
        val denied = results.containsValue(false)
        var neverAskAgain = false
        // neverAskAgain becomes true once any denied permission has no rationale to
        // show, and it then stays true.
        for (key in results.keys) {
            results[key].toString()
            // A host of another type returns from the whole method at once, and requireActivity
            // throws if the fragment is detached.
            val activity = when (val host = this@PermissionAction.host) {
                is AppCompatActivity -> host
                is Fragment -> host.requireActivity()
                else -> return
            }
            val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                key
            )
            if (!neverAskAgain && results[key] == false) {
                neverAskAgain = !shouldShowRequestPermissionRationale
            }
        }

        // A denied permission without rationale can only be granted from the app's settings page.
        if (!rationale && denied && neverAskAgain) {
            val builder = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            }
            val activity = when (val host = this@PermissionAction.host) {
                is AppCompatActivity -> host as Activity
                is Fragment -> host.activity
                else -> null
            }
            val packageName = activity?.packageName
            // Without an activity or package name there is no package to target, so the method
            // returns without launching.
            if (activity != null && packageName != null) {
                builder.data = Uri.fromParts("package", packageName, null)
            } else return


            // launcher stays null until ON_CREATE, and a null launcher skips the launch; its
            // result callback is empty, so returning from settings reports nothing.
            launcher?.launch(builder)
        }
    }

    fun dispatchPermissionResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
    ) {
        (this.host as LifecycleOwner).lifecycleScope.launch {
            // A permission with no matching grant entry counts as denied, because getOrNull gives
            // null. For [A, B] with grantResults [0], A maps to true (PERMISSION_GRANTED is 0) and
            // B to false. A repeated name keeps its last value in toMap.
            val results = permissions.mapIndexed { index, permission ->
                permission to (grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED)
            }.toMap()
            handlePermissionResults(results, false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreateAndRegister() {
        val multiPermissionCallback =
            ActivityResultCallback<Map<String, Boolean>> { handlePermissionResults(it, false) }
        val startActivityForResultCallback = ActivityResultCallback<ActivityResult> { }
        when (val host2 = this.host) {
            is AppCompatActivity -> {
                host2.registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions(),
                    multiPermissionCallback
                )
                launcher = host2.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    startActivityForResultCallback
                )
            }
            is Fragment -> {
                host2.registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions(),
                    multiPermissionCallback
                )
                launcher = host2.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    startActivityForResultCallback
                )
            }
        }
    }
}
