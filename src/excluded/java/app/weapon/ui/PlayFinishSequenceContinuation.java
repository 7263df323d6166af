/*
 * Continuation for ActiveFireGunController.playFinishSequence. On resume it stores the result,
 * sets the top bit of label and calls playFinishSequence again with this object.
 */
package app.weapon.ui;

public final class PlayFinishSequenceContinuation extends y5.c_2 {
    public Object result;
    public final ActiveFireGunController owner;
    public ActiveFireGunController first;
    public int label;

    public PlayFinishSequenceContinuation(ActiveFireGunController activeFireGunController, y5.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = activeFireGunController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.playFinishSequence(this);
    }
}
