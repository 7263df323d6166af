package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun;

/**
 * Returns the owner's weapon delay. The weapon must be a MechanicalGun, or the cast throws
 * ClassCastException.
 */
public final class MechanicalGunCoroutine2 extends y5.i_2 implements H5.n_2 {
    public final MechanicalFireView owner;

    public MechanicalGunCoroutine2(MechanicalFireView mechanicalFireView, w5.c_2 continuation) {
        super(2, continuation);
        this.owner = mechanicalFireView;
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        return new MechanicalGunCoroutine2(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the Unit-returning bodies, the result of invokeSuspend is passed back to the
        // caller.
        return ((MechanicalGunCoroutine2) create((a7.C_2) obj, (w5.c_2) obj2)).invokeSuspend(s5.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        return ((MechanicalGun) this.owner.weapon).getDelay();
    }
}
