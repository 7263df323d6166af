package app.weapon.permission

import android.Manifest
import android.os.Build

object PermissionArrayUtils {
    /**
     * The permissions that need a runtime request on this device: POST_NOTIFICATIONS only from
     * Android 13, the others from Android 6.
     */
    @JvmStatic
    fun toPermissionList(permissions: Array<String>): ArrayList<String> = ArrayList(permissions.filter {
        if (it == Manifest.permission.POST_NOTIFICATIONS) Build.VERSION.SDK_INT >= 33 else Build.VERSION.SDK_INT >= 23
    })

    @JvmStatic
    fun asList(vararg permissions: String): List<String> = permissions.toList()

    /** The permissions of several groups in one list. */
    @JvmStatic
    fun flatten(groups: Array<Array<String>>): List<String> = groups.flatMap { it.toList() }
}
