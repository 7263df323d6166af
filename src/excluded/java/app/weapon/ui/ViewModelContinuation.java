/*
 * Continuation state for EnergyCannonState.loadViewModel: the resumed value in result and a label,
 * bound to one state object.
 */
package app.weapon.ui;

public final class ViewModelContinuation extends y5.c_2 {
    public Object result;
    public int label;
    public final EnergyCannonState this$0;

    public ViewModelContinuation(EnergyCannonState energyCannonState, y5.c_2 continuation) {
        super(continuation);
        this.this$0 = energyCannonState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits, so label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadViewModel(this);
    }
}
