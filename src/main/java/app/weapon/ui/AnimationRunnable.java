/*
 * Runnable that does one of three view jobs on an ActiveFireGunController's layout, chosen by key.
 * Key 0 plays the light, laser and smoke animations, key 1 hides the smoke view, and any other key
 * hides the particle, light, laser and smoke views.
 */
package app.weapon.ui;

public final class AnimationRunnable implements Runnable {
    public final int key;
    public final ActiveFireGunController owner;

    public AnimationRunnable(ActiveFireGunController activeFireGunController, int i) {
        this.key = i;
        this.owner = activeFireGunController;
    }

    @Override
    public final void run() {
        int i3 = this.key;
        ActiveFireGunController activeFireGunController = this.owner;
        switch (i3) {
            case 0:
                // The three animations are started back to back in one run.
                activeFireGunController.getLayoutBinding().lavLight.playAnimation();
                activeFireGunController.getLayoutBinding().lavLaser.playAnimation();
                activeFireGunController.getLayoutBinding().lavSmoke.playAnimation();
                return;
            case 1:
                activeFireGunController.getLayoutBinding().lavSmoke.setAlpha(0.0f);
                return;
            default:
                String tag = activeFireGunController.getTag();
                // Alpha 0 hides each view without changing its visibility or layout. The particle
                // view is hidden only in this branch.
                activeFireGunController.getLayoutBinding().lavParticle.setAlpha(0.0f);
                activeFireGunController.getLayoutBinding().lavLight.setAlpha(0.0f);
                activeFireGunController.getLayoutBinding().lavLaser.setAlpha(0.0f);
                activeFireGunController.getLayoutBinding().lavSmoke.setAlpha(0.0f);
                return;
        }
    }
}
