/*
 * Acts as the continuation for a suspending method on SplashActivity. On resume it keeps the
 * result, marks the label and reenters onDefaultResult with itself.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SplashContinuation extends ContinuationImpl {

    public final SplashActivity this$0;

    public Object result;

    public int label;

    public SplashContinuation(SplashActivity splashActivity, ContinuationImpl continuation) {

        super(continuation);

        this.this$0 = splashActivity;

    }


    @Override

    public final Object invokeSuspend(Object obj) {

        this.result = obj;

        // OR with Integer.MIN_VALUE sets only the sign bit, so label 1 becomes 0x80000001 and the
        // low bits are kept.
        this.label |= Integer.MIN_VALUE;

        return this$0.onDefaultResult(this);

    }

}
