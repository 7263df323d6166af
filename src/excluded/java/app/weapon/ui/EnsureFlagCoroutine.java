package app.weapon.ui;

import core.ApplicationHolder;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

/**
 * Sets the application's useAnyWeapon flag to true if it is not already set.
 */
public final class EnsureFlagCoroutine extends y5.i_2 implements H5.n_2 {

    public EnsureFlagCoroutine(int arity, w5.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        // Arity is always 2, whatever this instance was built with.
        return new EnsureFlagCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        EnsureFlagCoroutine ensureFlagCoroutine = (EnsureFlagCoroutine) create((a7.C_2) obj, (w5.c_2) continuation);
        s5.A_2 unit = s5.A_2.a;
        ensureFlagCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        WeaponApplication currentApplication = ApplicationHolder.getApplication();
        O5.u_2[] delegatedProperties = WeaponApplication.$$delegatedProperties;
        // the flag is the application's delegated property at index 3
        O5.u_2 property = delegatedProperties[3];
        boolean useAnyWeapon = (Boolean) currentApplication.useAnyWeapon$delegate.getValue(currentApplication, property);
        s5.A_2 unit = s5.A_2.a;
        // When the flag is already true, nothing is written.
        if (useAnyWeapon) {
            return unit;
        }
        WeaponApplication currentApplication2 = ApplicationHolder.getApplication();
        // This must be the same property index as the read above.
        O5.u_2 property2 = delegatedProperties[3];
        Boolean value = Boolean.TRUE;
        currentApplication2.useAnyWeapon$delegate.setValue(currentApplication2, property2, value);
        return unit;
    }
}
