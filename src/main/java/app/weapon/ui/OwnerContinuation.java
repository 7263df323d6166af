/*
 * Continuation for EnergyCannonWeaponController.onStopped. Each resume records the result, sets
 * the top bit of label while keeping the step bits, and calls onStopped again with this object.
 */
package app.weapon.ui;

public final class OwnerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final EnergyCannonWeaponController owner;

    public OwnerContinuation(EnergyCannonWeaponController energyCannonWeaponController, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = energyCannonWeaponController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.onStopped(this);
    }
}
