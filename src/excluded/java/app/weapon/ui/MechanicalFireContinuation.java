/*
 * Continuation state for MechanicalFireView.fire: the resumed value in result and a label, bound
 * to one view.
 */
package app.weapon.ui;

public final class MechanicalFireContinuation extends y5.c_2 {
    public Object result;
    public int label;
    public final MechanicalFireView this$0;

    public MechanicalFireContinuation(MechanicalFireView mechanicalFireView, y5.c_2 continuation) {
        super(continuation);
        this.this$0 = mechanicalFireView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 2 becomes -2147483646 before fire is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fire(this);
    }
}
