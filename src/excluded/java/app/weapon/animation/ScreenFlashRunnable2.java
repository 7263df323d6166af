/*
 * Hides the screen flash view of a TechnologyEnergyCannonViewHolder through CoroutineUtils.gone
 * each time it runs.
 */
package app.weapon.animation;

import android.view.View;

import app.base.utils.CoroutineUtils;

public final class ScreenFlashRunnable2 implements Runnable {
    public final TechnologyEnergyCannonViewHolder owner;

    public ScreenFlashRunnable2(TechnologyEnergyCannonViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        View viewScreenFlash = owner.binding2.viewScreenFlash;
        CoroutineUtils.INSTANCE.gone(viewScreenFlash);
    }
}
