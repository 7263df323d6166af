package app.weapon.callback

import android.app.Activity
import app.permissionapi.PermissionResultCallback

/**
 * Routes a permission result: onGranted runs when every permission was granted, onDenied
 * otherwise. Built from an activity alone it only carries the activity that opens the settings
 * page.
 */
class PermissionRequesterCompat private constructor(
    val activity: Activity?,
    private val onGranted: (() -> Any?)?,
    private val onDenied: (() -> Any?)?,
) : PermissionResultCallback {
    constructor(onGranted: () -> Any?, onDenied: () -> Any?) : this(null, onGranted, onDenied)

    constructor(activity: Activity, kind: Int) : this(activity, null, null)

    override fun onPermissionGranted(grantedList: ArrayList<String>, all: Boolean) {
        if (all) onGranted?.invoke()
    }

    override fun onPermissionDenied(deniedList: ArrayList<String>, fg: Boolean) {
        onDenied?.invoke()
    }
}
