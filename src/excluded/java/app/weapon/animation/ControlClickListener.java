/*
 * Forwards every click on the attached view to WeaponHelper.handleControlClick, passing the owning
 * holder's controlTarget as it stands at click time.
 */
package app.weapon.animation;

import android.view.View;

import app.frame.animation.WeaponHelper;

public final class ControlClickListener implements View.OnClickListener {
    public final BannerAdHolder owner;

    public ControlClickListener(BannerAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        WeaponHelper.INSTANCE.handleControlClick(this.owner.controlTarget);
    }
}
