/*
 * Continuation state for WeaponController2.refreshSaber: the resumed value in result and a label,
 * bound to one controller.
 */
package app.weapon.ui;

public final class SaberRefreshContinuation extends y5.c_2 {
    public Object result;
    public int label;
    public final WeaponController2 this$0;

    public SaberRefreshContinuation(WeaponController2 weaponController2, y5.c_2 continuation) {
        super(continuation);
        this.this$0 = weaponController2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits, then hands this object back to refreshSaber.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshSaber(this);
    }
}
