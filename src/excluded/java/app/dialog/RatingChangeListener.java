/*
 * Handles rating bar changes for the rate-us dialog, acting only on changes made by the user. It
 * ends the aniRate hint when e() reports true, then gives tvRate the rate button background and
 * dark text colour and makes it clickable.
 */
package app.dialog;

import android.graphics.Color;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogRateUsBinding;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RateUsDialog dialog;

    public RatingChangeListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        RateUsDialog dialog = this.dialog;
        if (fromUser) {
            // Stop the hint animation once the user has picked a rating
            if (((DialogRateUsBinding) dialog.getBinding()).aniRate.e()) {
                ((DialogRateUsBinding) dialog.getBinding()).aniRate.b();
            }
            TextView tvRate = ((DialogRateUsBinding) dialog.getBinding()).tvRate;
            tvRate.setBackgroundResource(R.drawable.button_rate_bg);
            tvRate.setTextColor(Color.parseColor("#FF4C1F04"));
            // Clickability is switched on only for user ratings; a rating set from code leaves
            // tvRate as it was.
            tvRate.setClickable(true);
        }
    }
}
