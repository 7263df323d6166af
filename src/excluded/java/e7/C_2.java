/*
 * Wraps a continuation so that it reports the given context instead of its own, while resuming
 * still goes straight to the delegate.
 */
package e7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class C_2 implements Continuation, CoroutineStackFrame {
    public final Continuation a;
    public final CoroutineContext b;

    public C_2(CoroutineContext context, Continuation delegate) {
        this.a = delegate;
        this.b = context;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        // Exposes the delegate as the caller frame only when it is itself a stack frame, so a
        // frame walk gets null otherwise.
        Continuation caller = this.a;
        if (caller instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) caller;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.b;
    }

    @Override
    public final void resumeWith(Object result) {
        this.a.resumeWith(result);
    }
}
