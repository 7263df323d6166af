/*
 * Continuation for the static WeaponSlot.start. Resuming saves the result, sets the top bit of
 * label and calls start with the owner and this object.
 */
package app.weapon.ui;

public final class StartContinuation extends y5.c_2 {
    public Object result;
    /**
     * first and second are not written by this class.
     */
    public WeaponSlot first;
    public WeaponSlot second;
    public int label;
    public final WeaponSlot owner;

    public StartContinuation(WeaponSlot weaponSlot, y5.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = weaponSlot;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WeaponSlot.start(this.owner, this);
    }
}
