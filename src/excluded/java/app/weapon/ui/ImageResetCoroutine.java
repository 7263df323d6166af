/*
 * Restarts the EnergyCannonWeaponController's animator, then shows the given ImageView with its
 * image cleared. invoke runs the body right away and returns the shared value it passed in.
 */
package app.weapon.ui;

import android.widget.ImageView;

public final class ImageResetCoroutine extends y5.i_2 implements H5.n_2 {
    public final EnergyCannonWeaponController owner;

    public ImageResetCoroutine(ImageView imageView, EnergyCannonWeaponController energyCannonWeaponController, w5.c_2 continuation) {
        super(2, continuation);
        this.owner = energyCannonWeaponController;
        this.imageView = imageView;
    }
    /**
     * The view this body acts on. create passes it and the owner to the new instance in
     * constructor order.
     */
    public final ImageView imageView;

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        EnergyCannonWeaponController energyCannonWeaponController = this.owner;
        ImageView imageView = this.imageView;
        return new ImageResetCoroutine(imageView, energyCannonWeaponController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageResetCoroutine imageResetCoroutine = (ImageResetCoroutine) create((a7.C_2) obj, (w5.c_2) obj2);
        s5.A_2 unit = s5.A_2.a;
        imageResetCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        // The animator is started before the view changes, and all three steps run in one pass.
        this.owner.animator.start();
        // Resource id 0 clears the drawable and visibility 0 is View.VISIBLE, so the view is shown
        // empty.
        this.imageView.setImageResource(0);
        this.imageView.setVisibility(0);
        return s5.A_2.a;
    }
}
