package app.weapon.permission

import android.app.Fragment
import android.content.pm.PackageManager
import app.permissionapi.PermissionResultCallback

/**
 * A headless fragment that asks for the permissions in its "request_permissions" argument once it
 * is attached, reports the result to callback and removes itself.
 */
@Suppress("DEPRECATION")
class PermissionRequestFragment(private val kind: Int) : Fragment() {
    /** Set by the caller: true to request when attached. */
    var requestFlag = false
    var callback: PermissionResultCallback? = null

    constructor() : this(0)

    override fun onResume() {
        super.onResume()
        if (!requestFlag) return
        requestFlag = false
        val permissions = arguments?.getStringArrayList("request_permissions") ?: arrayListOf()
        requestPermissions(permissions.toTypedArray(), 1024 + kind)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        permissions.forEachIndexed { i, p ->
            if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(p) else denied.add(p)
        }
        val cb = callback
        val host = activity
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        if (cb == null) return
        if (granted.isNotEmpty()) cb.onPermissionGranted(granted, denied.isEmpty())
        if (denied.isNotEmpty()) {
            val never = host != null && denied.none { host.shouldShowRequestPermissionRationale(it) }
            cb.onPermissionDenied(denied, never)
        }
    }
}
