/*
 * Continuation state for TimeBombController.updatePlayerState: the resumed value in result and a
 * label, bound to one controller.
 */
package app.weapon.ui;

public final class PlayerStateContinuation extends y5.c_2 {
    public Object result;
    public int label;
    public final TimeBombController this$0;

    public PlayerStateContinuation(TimeBombController timeBombController, y5.c_2 continuation) {
        super(continuation);
        this.this$0 = timeBombController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updatePlayerState(this);
    }
}
