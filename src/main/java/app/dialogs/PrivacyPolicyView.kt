package app.dialogs

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.widget.TextView
import com.valdefen.simulator.lightsaber.gunsound.weapon.R

/** The privacy policy text shown in the settings screen's policy dialog. */
class PrivacyPolicyView(context: Context) : TextView(context) {
    init {
        setText(R.string.privacy_policy_content)
        setTextColor(Color.BLACK)
        setPadding(48, 12, 48, 12)
    }
}

/** The policy dialog's "agree" button; kind 0 only closes the dialog. */
class PositiveClickListener(private val content: PrivacyPolicyView, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** The policy dialog's other button; kind 0 only closes the dialog. */
class NegativeClickListener(private val content: PrivacyPolicyView, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
