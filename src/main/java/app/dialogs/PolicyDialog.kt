/*
 * PolicyDialogBuilder only collects settings. PolicyDialog reads them once in its constructor to
 * build a vertical layout of title, scrollable body and button row, so changing the builder after
 * the dialog exists has no effect on it.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/** What a PolicyDialog shows: a title, a text or a custom view, and its two buttons. */
class PolicyDialogBuilder(val context: Context) {
    var title: CharSequence? = null
    var content: CharSequence? = null
    var customView: View? = null
    /**
     * The default labels are the platform's OK and Cancel strings, read when the builder is
     * created.
     */
    var positiveText: CharSequence = context.getString(android.R.string.ok)
    var negativeText: CharSequence = context.getString(android.R.string.cancel)
    /**
     * A null listener still leaves the button in place, and a click then only dismisses the
     * dialog.
     */
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeListener: DialogInterface.OnClickListener? = null
    var cancelable = true
    var canceledOnTouchOutside = true
}

/** A plain dialog built from a PolicyDialogBuilder; each button runs its listener and closes it. */
class PolicyDialog(builder: PolicyDialogBuilder) : Dialog(builder.context) {
    /** The title line at the top. */
    val messageView = TextView(builder.context).apply {
        text = builder.title
        textSize = 18f
        // The padding values are raw pixels, not dp.
        setPadding(48, 36, 48, 12)
    }

    init {
        val context = builder.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(messageView)
        // A customView replaces the text body, and content is then ignored.
        val body = builder.customView ?: TextView(context).apply { text = builder.content; setPadding(48, 12, 48, 12) }
        // Height 0 with weight 1 gives the scroll area only the space left over, which keeps the
        // button row on screen when the text is long.
        root.addView(ScrollView(context).apply { addView(body) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(Button(context).apply {
            text = builder.negativeText
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            setOnClickListener { builder.negativeListener?.onClick(this@PolicyDialog, DialogInterface.BUTTON_NEGATIVE); dismiss() }
        })
        buttons.addView(Button(context).apply {
            text = builder.positiveText
            setOnClickListener { builder.positiveListener?.onClick(this@PolicyDialog, DialogInterface.BUTTON_POSITIVE); dismiss() }
        })
        root.addView(buttons)
        setContentView(root)
        setCancelable(builder.cancelable)
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
    }
}
