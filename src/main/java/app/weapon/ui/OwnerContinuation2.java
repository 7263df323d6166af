/*
 * Continuation for ActiveFireGunController.onStopped. Resuming stores the result, sets the top bit
 * of label and re-enters onStopped with itself.
 */
package app.weapon.ui;

public final class OwnerContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ActiveFireGunController owner;

    public OwnerContinuation2(ActiveFireGunController activeFireGunController, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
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
