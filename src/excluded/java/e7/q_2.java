/*
 * Continuation frame for r_2.emit: invokeSuspend keeps the resumed result in a, sets the sign bit
 * of c and calls emit again with this frame.
 */
package e7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class q_2 extends ContinuationImpl {
    public final r_2 b;
    public Object a;
    public int c;

    public q_2(r_2 emitter, Continuation continuation) {
        super(continuation);
        this.b = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.a = result;
        // the sign bit marks this call as a resumption
        this.c |= Integer.MIN_VALUE;
        return this.b.emit(null, this);
    }
}
