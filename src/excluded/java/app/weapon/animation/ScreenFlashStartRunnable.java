/*
 * Does the same flash step as ScreenFlashRunnable for any WeaponController. Each run hands the
 * binding's viewScreenFlash to AppUtils.applyScreenFlash.
 */
package app.weapon.animation;

import android.view.View;

import app.util.AppUtils;

public final class ScreenFlashStartRunnable implements Runnable {
    public final WeaponController owner;

    public ScreenFlashStartRunnable(WeaponController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        View viewScreenFlash = this.owner.binding.viewScreenFlash;
        AppUtils.INSTANCE.applyScreenFlash(viewScreenFlash);
    }
}
