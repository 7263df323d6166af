package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun;

/**
 * Returns the mechanical gun's computed delay as this coroutine's result.
 */
public final class MechanicalGunCoroutine extends y5.i_2 implements H5.n_2 {
    public final MechanicalFireView this$0;

    public MechanicalGunCoroutine(MechanicalFireView mechanicalFireView, w5.c_2 continuation) {
        super(2, continuation);
        this.this$0 = mechanicalFireView;
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        return new MechanicalGunCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((MechanicalGunCoroutine) create((a7.C_2) obj, (w5.c_2) continuation)).invokeSuspend(s5.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        // weapon must be a MechanicalGun, or the cast throws.
        return ((MechanicalGun) this.this$0.weapon).computeDelay();
    }
}
