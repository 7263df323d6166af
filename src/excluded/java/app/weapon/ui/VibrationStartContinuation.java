/*
 * Continuation state for the static WeaponController.startVibration: the resumed value in result
 * and a label, bound to one controller.
 */
package app.weapon.ui;

public final class VibrationStartContinuation extends y5.c_2 {
    public Object result;
    public int label;
    public final WeaponController this$0;

    public VibrationStartContinuation(WeaponController weaponController, y5.c_2 continuation) {
        super(continuation);
        this.this$0 = weaponController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After the label's sign bit is set, the owning controller is passed explicitly because
        // startVibration is static.
        return WeaponController.startVibration(this.this$0, this);
    }
}
