package app.weapon.ui;

/**
 * Holds result and label for the controller's onStopped, which it re-enters on resume.
 */
public final class OwnerContinuation2 extends y5.c_2 {
    public Object result;
    public int label;
    public final ActiveFireGunController owner;

    public OwnerContinuation2(ActiveFireGunController activeFireGunController, y5.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = activeFireGunController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.onStopped(this);
    }
}
