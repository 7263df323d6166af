/*
 * Continuation for the static WeaponSlot.refreshTimerText. Resuming stores the result, sets the
 * top bit of label and re-enters refreshTimerText with the owner and this object.
 */
package app.weapon.ui;

import android.widget.TextView;

public final class RefreshTimerTextContinuation extends y5.c_2 {
    public Object result;
    /**
     * textView and first are not written by this class.
     */
    public TextView textView;
    public WeaponSlot first;
    public final WeaponSlot owner;
    public int label;

    public RefreshTimerTextContinuation(WeaponSlot weaponSlot, y5.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = weaponSlot;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WeaponSlot.refreshTimerText(this.owner, this);
    }
}
