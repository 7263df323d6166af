package app.notification

import android.app.Activity
import app.actions.PermissionAction2
import app.core.AppHolder
import app.coroutines.CoroutineDispatch
import app.dialogs.NotificationDialog
import app.weapon.coroutine.MainActivityFactory
import app.permissionapi.PermissionArrayUtils
import app.permissions.PermissionDialogBuilder

internal class NotificationPermissionRequest(
  private val activity: Activity,
  private val onGranted: MainActivityFactory,
  private val onDenied: NotificationDialog
) {
  suspend fun request() {
    // The stored counter is read into WeaponBitmapLoader before syncing, so the sync sees the
    // current value.
    val value = CoroutineDispatch.awaitTask(CounterQuery()) as Int
    WeaponBitmapLoader.counter = value
    CoroutineDispatch.awaitTask(CounterSync())
    val permissions = arrayOf("android.permission.POST_NOTIFICATIONS")
    // The display is logged and the dialog shown only when not yet granted; otherwise onGranted
    // runs directly.
    if (!PermissionDialogBuilder.isGranted(activity, *permissions)) {
      CoroutineDispatch.launchIn(AppHolder.appScope(), LogNotificationDisplay())
      val builder = PermissionDialogBuilder(activity)
      builder.permission(
        PermissionArrayUtils.asList("android.permission.POST_NOTIFICATIONS")
      )
      builder.request(PermissionAction2(onDenied, 11))
    } else {
      onGranted.invoke()
    }
  }
}
