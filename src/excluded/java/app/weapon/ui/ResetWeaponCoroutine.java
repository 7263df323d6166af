/*
 * Suspend body that sets the owner WeaponSlot's progress back to 0. invoke creates a fresh
 * instance and returns what invokeSuspend returns.
 */
package app.weapon.ui;

public final class ResetWeaponCoroutine extends y5.i_2 implements H5.n_2 {
    public final WeaponSlot owner;

    public ResetWeaponCoroutine(WeaponSlot weaponSlot, w5.c_2 continuation) {
        super(2, continuation);
        this.owner = weaponSlot;
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        return new ResetWeaponCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetWeaponCoroutine) create((a7.C_2) obj, (w5.c_2) obj2)).invokeSuspend(s5.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        // Progress 0 is written on every run, with no check of the current value.
        this.owner.setProgress(0);
        return s5.A_2.a;
    }
}
