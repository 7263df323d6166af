package common

import android.Manifest
import android.content.Context
import androidx.core.content.ContextCompat

object PermissionState {
    /** PackageManager.PERMISSION_GRANTED (0) when the camera permission, which the flash needs, is granted. */
    @JvmStatic
    fun check(context: Context): Int = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
}
