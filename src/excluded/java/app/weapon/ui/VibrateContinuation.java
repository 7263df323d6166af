/*
 * Continuation state for WeaponController.vibrate, which keeps a WeaponController in L$0 along
 * with result and label.
 */
package app.weapon.ui;

public final class VibrateContinuation extends y5.c_2 {
    public WeaponController L$0;
    public Object result;
    public int label;
    public final WeaponController this$0;

    public VibrateContinuation(WeaponController weaponController, y5.c_2 continuation) {
        super(continuation);
        this.this$0 = weaponController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On each re-entry, 0 is passed as vibrate's first argument, and the label's sign bit is
        // set beforehand.
        return this.this$0.vibrate(0, this);
    }
}
