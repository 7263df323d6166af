/*
 * Routes a permission result to two callbacks: any grant runs the first callback whatever kind is,
 * while a denial runs the second one, then shows a toast and, when fg is true, opens the
 * permission settings for the denied list.
 */
package app.notification

import android.content.Context
import android.widget.Toast
import app.permissionapi.PermissionResultCallback
import app.permission.PermissionDialogBuilder

internal class PermissionCallbacks(
  private val onRationale: () -> Any?,
  private val onDone: () -> Any?,
  private val context: Context,
  private val kind: Int
) : PermissionResultCallback {
  override fun onPermissionGranted(grantedList: ArrayList<String>, all: Boolean) {
    if (kind == 0) {
      onRationale()
    } else {
      onRationale()
    }
  }

  override fun onPermissionDenied(deniedList: ArrayList<String>, fg: Boolean) {
    when (kind) {
      0 -> {
        onDone()
        if (fg) {
          Toast.makeText(context, context.getString(2131820632), Toast.LENGTH_SHORT).show()
          PermissionDialogBuilder.openPermissionSettings(context, deniedList)
        }
      }
      else -> {
        onDone()
        // For kinds other than 0 a toast appears once per denied CAMERA entry, and it shows even
        // when fg is false.
        for (permission in deniedList) {
          if (permission == "android.permission.CAMERA") {
            Toast.makeText(context, context.getString(2131820654), Toast.LENGTH_SHORT).show()
          }
        }
        if (fg) {
          PermissionDialogBuilder.openPermissionSettings(context, deniedList)
        }
      }
    }
  }
}
