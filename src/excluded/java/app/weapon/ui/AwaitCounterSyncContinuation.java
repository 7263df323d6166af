package app.weapon.ui;

/**
 * Saved state for BombStateHolder.awaitCounterSync. Each resume stores the result, sets the top
 * bit of label and calls awaitCounterSync again with this same object.
 */
public final class AwaitCounterSyncContinuation extends y5.c_2 {
    public Object result;
    public int label;
    public final BombStateHolder owner;

    public AwaitCounterSyncContinuation(BombStateHolder bombStateHolder, y5.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = bombStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the lower bits of label, which still hold the step reached.
        this.label |= Integer.MIN_VALUE;
        return BombStateHolder.awaitCounterSync(this.owner, this);
    }
}
