/*
 * Posted work that passes the viewScreenFlash view from the owning gun controller's binding to
 * AppUtils.applyScreenFlash. The view is read when run executes, not at construction.
 */
package app.weapon.animation;

import android.view.View;

import app.util.AppUtils;

public final class ScreenFlashRunnable implements Runnable {
    public final GunWeaponController owner;

    public ScreenFlashRunnable(GunWeaponController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WeaponController owner = this.owner;
        View viewScreenFlash = owner.binding.viewScreenFlash;
        AppUtils.INSTANCE.applyScreenFlash(viewScreenFlash);
    }
}
