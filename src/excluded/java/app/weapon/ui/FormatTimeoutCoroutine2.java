/*
 * Same body as FormatTimeoutCoroutine: it formats the owner WeaponSlot's current timeoutMillis
 * with formatTime and returns it through invoke as the lambda's result.
 */
package app.weapon.ui;

public final class FormatTimeoutCoroutine2 extends y5.i_2 implements H5.n_2 {
    public final WeaponSlot owner;

    public FormatTimeoutCoroutine2(WeaponSlot weaponSlot, w5.c_2 continuation) {
        super(2, continuation);
        this.owner = weaponSlot;
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        // Each create binds a fresh instance to the same slot with the new continuation; no other
        // state is carried.
        return new FormatTimeoutCoroutine2(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FormatTimeoutCoroutine2) create((a7.C_2) obj, (w5.c_2) obj2)).invokeSuspend(s5.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        WeaponSlot weaponSlot = this.owner;
        // timeoutMillis is read at run time, so a changed timeout shows on the next run.
        return weaponSlot.formatTime(weaponSlot.timeoutMillis);
    }
}
