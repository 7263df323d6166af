package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import app.AppHolder;

/**
 * Returns isUseLightSaber2() of the current application, read when the body runs rather than when
 * it is created.
 */
public final class WeaponStateCoroutine extends y5.i_2 implements H5.n_2 {
    public WeaponStateCoroutine(int i, w5.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        // create always passes arity 2, whatever the constructor received.
        return new WeaponStateCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WeaponStateCoroutine) create((a7.C_2) obj, (w5.c_2) obj2)).invokeSuspend(s5.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        WeaponApplication.Companion.getClass();
        return AppHolder.currentApplication().isUseLightSaber2();
    }
}
