/*
 * Reacts to an ad's open, close and animation-end events for a cannon view holder. Opening starts
 * the holder's pulse animator and shows an emptied image view, closing hides that view and fires
 * the holder's shot, and animation end hides it and cancels the pulse.
 */
package app.weapon.animation;

import android.view.View;
import android.widget.ImageView;

import frame.animation.AdViewListener;

public final class AdStateListener implements AdViewListener.AdViewCallback {
    public final ImageView view;
    public final TechnologyEnergyCannonViewHolder owner;

    public AdStateListener(TechnologyEnergyCannonViewHolder owner, ImageView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAdClosed() {
        view.setVisibility(View.GONE);
        owner.fireShot();
    }

    @Override
    public void onAdOpened() {
        owner.pulseAnimator.start();
        view.setImageResource(0);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd() {
        view.setVisibility(View.GONE);
        owner.pulseAnimator.cancel();
    }
}
