/*
 * Continuation state for WeaponController2.stopEffects; besides result and label it keeps an
 * i7.a_2 value, an iterator, a list and three ints between resumptions.
 */
package app.weapon.ui;

import java.util.ArrayList;
import java.util.Iterator;

public final class PlayerLoopContinuation extends y5.c_2 {
    public i7.a_2 L$0;
    public Iterator L$1;
    public ArrayList L$2;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int label;
    public final WeaponController2 this$0;

    public PlayerLoopContinuation(WeaponController2 weaponController2, y5.c_2 continuation) {
        super(continuation);
        this.this$0 = weaponController2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the rest, then re-enters stopEffects with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stopEffects(this);
    }
}
