/*
 * Continuation state for the static WeaponController2.start, which keeps an i7.a_2 value and an
 * int between resumptions along with result and label.
 */
package app.weapon.ui;

public final class SaberStartContinuation extends y5.c_2 {
    public i7.a_2 L$0;
    public int I$0;
    public Object result;
    public int label;
    public final WeaponController2 this$0;

    public SaberStartContinuation(WeaponController2 weaponController2, y5.c_2 continuation) {
        super(continuation);
        this.this$0 = weaponController2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // start is static, so the owning controller is passed explicitly along with this object.
        return WeaponController2.start(this.this$0, this);
    }
}
