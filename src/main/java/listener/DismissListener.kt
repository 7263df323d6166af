package listener

import android.content.DialogInterface

/**
 * Dismiss listeners picked by kind. Kind 2 is SpineGunActivity's reload dialog: the dialog logs
 * how it was left itself (ReloadDialog.dismiss) and "reload all" refills through the dialog's
 * action, so closing it changes nothing more on the screen.
 */
class DismissListener(private val target: Any, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            else -> Unit
        }
    }
}
