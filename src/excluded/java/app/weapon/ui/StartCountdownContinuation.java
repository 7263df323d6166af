/*
 * Resume record for WeaponController.onTouch. It keeps only the resumed value and the label bits,
 * and on each resume it calls onTouch again for the owning controller.
 */
package app.weapon.ui;

import y5.ContinuationImpl;

public final class StartCountdownContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final WeaponController owner;

    public StartCountdownContinuation(WeaponController weaponController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = weaponController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.labelBits |= Integer.MIN_VALUE;
        // The second argument passed back is null, so anything onTouch needs after resuming has to
        // come from this record.
        return WeaponController.onTouch(this.owner, null, this);
    }
}
