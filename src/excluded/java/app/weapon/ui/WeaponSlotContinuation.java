/*
 * Continuation state for WeaponController2.onWeaponChanged, which keeps a Weapon in L$0 and an
 * a0.z_2 in L$1 along with result and label.
 */
package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;

public final class WeaponSlotContinuation extends y5.c_2 {
    public Weapon L$0;
    public a0.z_2 L$1;
    public Object result;
    public int label;
    public final WeaponController2 this$0;

    public WeaponSlotContinuation(WeaponController2 weaponController2, y5.c_2 continuation) {
        super(continuation);
        this.this$0 = weaponController2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null for both leading arguments, so onWeaponChanged has to take what it
        // needs from this object.
        return this.this$0.onWeaponChanged(null, null, this);
    }
}
