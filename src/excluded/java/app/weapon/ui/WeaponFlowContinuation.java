/*
 * Continuation state for the static BombTimer.runWeaponFlow, which keeps a BombTimer in L$0 along
 * with result and label.
 */
package app.weapon.ui;

public final class WeaponFlowContinuation extends y5.c_2 {
    public BombTimer L$0;
    public Object result;
    public int label;
    public final BombTimer this$0;

    public WeaponFlowContinuation(BombTimer bombTimer, y5.c_2 continuation) {
        super(continuation);
        this.this$0 = bombTimer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // runWeaponFlow is static, so the owning timer is passed explicitly with this object.
        return BombTimer.runWeaponFlow(this.this$0, this);
    }
}
