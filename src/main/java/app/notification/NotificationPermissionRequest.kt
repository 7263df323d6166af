/*
 * Asks for the notification permission from an activity after awaiting a counter increment and a
 * time stamp. If it is already granted, the granted callback runs at once; otherwise a
 * LogNotificationDisplay task is launched in the app scope without being awaited, and the
 * permission is requested, with a refusal showing a fallback dialog that receives the counter.
 */
package app.notification

import android.app.Activity
import app.weapon.callback.PermissionRequesterCompat
import app.core.AppHolder
import app.coroutine.CoroutineDispatch
import app.dialogs.NotificationDialog
import app.weapon.coroutine.MainActivityFactory
import app.weapon.permission.PermissionArrayUtils
import app.permission.PermissionDialogBuilder

internal class NotificationPermissionRequest(
  private val activity: Activity,
  private val onGranted: MainActivityFactory,
  private val onDenied: NotificationDialog
) {
  suspend fun request() {
    val value = CoroutineDispatch.awaitTask(IncrementCounter(2, null)) as Int
    // The counter is kept in this shared field so the refusal lambda below can hand it to the
    // fallback dialog.
    WeaponBitmapLoader.counter = value
    CoroutineDispatch.awaitTask(StoreCurrentTime(2, null))
    val permissions = arrayOf("android.permission.POST_NOTIFICATIONS")
    if (!PermissionDialogBuilder.isGranted(activity, *permissions)) {
      CoroutineDispatch.launchIn(AppHolder.appScope(), LogNotificationDisplay(2, null))
      val builder = PermissionDialogBuilder(activity)
      builder.permission(
        PermissionArrayUtils.asList("android.permission.POST_NOTIFICATIONS")
      )
      // A refusal in the system dialog brings up the app's own dialog, which leads to settings.
      builder.request(PermissionRequesterCompat({ onGranted.invoke(); Unit }, { onDenied.count = WeaponBitmapLoader.counter; onDenied.show() }))
    } else {
      onGranted.invoke()
    }
  }
}
