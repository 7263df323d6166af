package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import app.AppHolder;

/**
 * Returns the negation of isResetColor, so it gives false once SetFlagCoroutine has set the flag.
 */
public final class NotHiddenCoroutine extends y5.i_2 implements H5.n_2 {
    public NotHiddenCoroutine(int i, w5.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        return new NotHiddenCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotHiddenCoroutine) create((a7.C_2) obj, (w5.c_2) obj2)).invokeSuspend(s5.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        WeaponApplication.Companion.getClass();
        WeaponApplication currentApplication = AppHolder.currentApplication();
        // Index 96 must name the same property that SetFlagCoroutine writes.
        O5.u_2 property = WeaponApplication.$$delegatedProperties[96];
        return Boolean.valueOf(!((Boolean) currentApplication.isResetColor.get(currentApplication, property)).booleanValue());
    }
}
