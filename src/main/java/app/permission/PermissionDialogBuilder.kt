package app.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.permissionapi.PermissionResultCallback
import app.weapon.permission.PermissionRequestFragment

/** Permission requests and checks. */
class PermissionDialogBuilder(private val activity: Activity) {
    private var permissions: List<String> = emptyList()

    fun permission(permissions: List<String>) = apply { this.permissions = permissions }

    fun setPermissions(permissions: List<String>) = permission(permissions)

    /** Asks for the permissions; the callback hears the result. */
    fun setCallbacks(callback: PermissionResultCallback) = request(callback)

    /**
     * Reports at once when every permission is already granted, else asks for them through a
     * headless fragment that reports the system dialog's result.
     */
    @Suppress("DEPRECATION")
    fun request(callback: PermissionResultCallback) {
        if (isGranted(activity, *permissions.toTypedArray())) {
            callback.onPermissionGranted(ArrayList(permissions), true)
            return
        }
        val fragment = PermissionRequestFragment(0)
        fragment.arguments = android.os.Bundle().apply { putStringArrayList("request_permissions", ArrayList(permissions)) }
        fragment.requestFlag = true
        fragment.callback = callback
        activity.fragmentManager.beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun hasPermission(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /** True when every one of the permissions is granted. */
        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String) = permissions.all { hasPermission(context, it) }

        @JvmStatic
        fun isGranted(context: Context, permissions: List<String>) = permissions.all { hasPermission(context, it) }

        /** Opens this app's details page in the system settings, where the permissions can be granted. */
        @JvmStatic
        fun openPermissionSettings(context: Context, permissions: List<String>) {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
