package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import app.AppHolder;

/**
 * Sets isResetColor to true. Nothing in this class clears it, and NotHiddenCoroutine reads the
 * same property at index 96.
 */
public final class SetFlagCoroutine extends y5.i_2 implements H5.n_2 {
    public SetFlagCoroutine(int i, w5.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        return new SetFlagCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetFlagCoroutine setFlagCoroutine = (SetFlagCoroutine) create((a7.C_2) obj, (w5.c_2) obj2);
        s5.A_2 unit = s5.A_2.a;
        setFlagCoroutine.invokeSuspend(unit);
        // The caller always gets Unit.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        WeaponApplication.Companion.getClass();
        WeaponApplication currentApplication = AppHolder.currentApplication();
        O5.u_2 property = WeaponApplication.$$delegatedProperties[96];
        currentApplication.isResetColor.set(currentApplication, property, Boolean.TRUE);
        return s5.A_2.a;
    }
}
