/*
 * Holds the suspension state (label and last result) for MainActivity.initData; on resume it
 * stores the result and calls initData again with itself, so that method can read label to find
 * the step to continue from.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainActivityContinuation2 extends ContinuationImpl {
    public final MainActivity activity;
    public int label;
    public Object result;

    public MainActivityContinuation2(MainActivity mainActivity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.activity.initData(this);
    }
}
