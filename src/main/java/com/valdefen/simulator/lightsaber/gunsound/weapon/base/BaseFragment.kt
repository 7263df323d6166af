/*
 * Fragment base that gives each fragment its own AtyAction and PermissionAction. They are created
 * as fields, so they observe the fragment's lifecycle and register their launchers at ON_CREATE.
 * launchActivity goes through atyAction. The final legacy result and permission callbacks forward
 * to the two helpers, so subclasses cannot intercept them.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base

import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityOptionsCompat
import androidx.viewbinding.ViewBinding

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingFragment

@StabilityInferred(parameters = 0)
abstract class BaseFragment<A : AppCompatActivity, VB : ViewBinding> : UnderlyingFragment<A, VB>() {
    abstract fun getFragmentId(): Long

    private val atyAction = AtyAction(this)
    private val permissionAction = PermissionAction(this)

    fun launchActivity(
        intent: Intent,
        callback: ActivityResultCallback<ActivityResult>,
        options: ActivityOptionsCompat? = null,
    ) {
        atyAction.launchActivity(intent, callback, options)
    }

    @Suppress("DEPRECATION")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code is forwarded; only the code from atyAction's fallback launch yields the
        // real result code.
        atyAction.handleActivityResult(requestCode, resultCode, data)
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionAction.dispatchPermissionResult(requestCode, permissions, grantResults)
    }
}
