package app.weapon.action

import app.dialogs.NotificationDialog

/** Kind 12: the notification permission was granted from the dialog, so the dialog closes. */
class TargetAction(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (kind == 12) (target as NotificationDialog).dismiss()
        return Unit
    }
}
