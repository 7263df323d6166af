/*
 * Continuation frame for m_2.emit: invokeSuspend stores the resumed result in c, flags e and calls
 * emit again with this frame.
 */
package e7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class l_2 extends ContinuationImpl {
    public m_2 a;
    public final m_2 d;
    public Object b;
    public Object c;
    public int e;

    public l_2(m_2 emitter, Continuation continuation) {
        super(continuation);
        this.d = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.c = result;
        // the sign bit marks this call as a resumption
        this.e |= Integer.MIN_VALUE;
        // Whatever emit returns, including the suspension marker, is handed back to the coroutine
        // machinery unchanged.
        return this.d.emit(null, this);
    }
}
