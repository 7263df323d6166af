/*
 * Resume record for WeaponController.releaseState. It keeps the value handed back on resumption
 * and the label bits, and on resume it calls releaseState again with the owning controller and
 * itself.
 */
package app.weapon.ui;

import y5.ContinuationImpl;

public final class CountdownContinuation extends ContinuationImpl {
    /**
     * Holds the controller that releaseState saves here before it suspends, so it can be read back
     * after resuming.
     */
    public WeaponController state;
    public Object result;
    public int labelBits;
    public final WeaponController owner;

    public CountdownContinuation(WeaponController weaponController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = weaponController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.labelBits |= Integer.MIN_VALUE;
        return WeaponController.releaseState(this.owner, this);
    }
}
