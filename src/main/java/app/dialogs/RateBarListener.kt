/*
 * Rating-bar listener that reshapes the RateDialog as stars change. Changes not made by the user
 * only restore the bar's alpha. User changes also reveal and stop the rate animation if it is
 * hidden, and enable the rate button for any nonzero rating. They also pick the button, title and
 * content strings, showing the tip group only at 5 stars.
 */
package app.dialogs

import android.widget.RatingBar
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.dialog.RateDialog
import app.coroutine.CoroutineDispatch
import app.view.ViewUtils

class RateBarListener(private val dialog: RateDialog) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        dialog.binding.ratingBar.alpha = 1f
        if (!fromUser) return

        if (ViewUtils.isHidden(dialog.binding.aniRate)) {
            CoroutineDispatch.setVisible(dialog.binding.aniRate, true)
            dialog.binding.aniRate.cancelAnimation()
        }
        dialog.binding.tvRate.isEnabled = rating != 0f
        dialog.binding.tvRate.text = dialog.hostActivity?.getString(
            if (rating == 5.0f) 2131821049 else 2131821044
        )
        CoroutineDispatch.setVisible(dialog.binding.gTip, rating == 5.0f)
        dialog.binding.tvDialogRateTitle.text = dialog.hostActivity?.getString(
            when {
                // Branches are checked in order, so 4.5 is neither at most 3 nor exactly 4 and
                // gets the same title as 5.
                rating <= 3f -> 2131821050
                rating == 4.0f -> 2131821052
                else -> 2131821053
            }
        )
        dialog.binding.tvDialogRateContent.text = dialog.hostActivity?.getString(
            when {
                rating <= 3f -> 2131821046
                rating == 4.0f -> 2131821047
                else -> 2131821048
            }
        )
    }
}
