package app.weapon.ui;

import android.widget.ImageView;

/**
 * Hides the given image view and stops the shake animation of the energy cannon state.
 */
public final class HideViewCoroutine extends y5.i_2 implements H5.n_2 {
    public final ImageView $imageView;
    public final EnergyCannonState this$0;

    public HideViewCoroutine(ImageView imageView, EnergyCannonState energyCannonState, w5.c_2 continuation) {
        super(2, continuation);
        this.$imageView = imageView;
        this.this$0 = energyCannonState;
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        return new HideViewCoroutine(this.$imageView, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        HideViewCoroutine hideViewCoroutine = (HideViewCoroutine) create((a7.C_2) obj, (w5.c_2) continuation);
        s5.A_2 unit = s5.A_2.a;
        hideViewCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        // 8 is View.GONE.
        this.$imageView.setVisibility(8);
        this.this$0.shakeAnimator.cancel();
        return s5.A_2.a;
    }
}
