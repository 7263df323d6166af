package app.weapon.ui;

/**
 * Resume frame for BombTimer.runTimer. It keeps the BombTimer in L$0.
 */
public final class BombTimerContinuation extends y5.c_2 {
    public BombTimer L$0;
    public Object result;
    public int label;
    public final BombTimer this$0;

    public BombTimerContinuation(BombTimer bombTimer, y5.c_2 continuation) {
        super(continuation);
        this.this$0 = bombTimer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return BombTimer.runTimer(this.this$0, this);
    }
}
