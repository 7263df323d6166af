/*
 * Holds the state for ActiveFireGunController.onStarted across suspension. Each resume saves the
 * result, sets the top bit of label while keeping its lower bits, and re-enters onStarted with
 * itself.
 */
package app.weapon.ui;

public final class OnStartedContinuation extends y5.c_2 {
    public Object result;
    public int label;
    public final ActiveFireGunController owner;

    public OnStartedContinuation(ActiveFireGunController activeFireGunController, y5.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = activeFireGunController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.onStarted(this);
    }
}
