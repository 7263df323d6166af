/*
 * Context wrapper that delegates every lookup and combination to a, carrying the Throwable b
 * alongside.
 */
package e7;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class u_2 implements CoroutineContext {

    public final CoroutineContext a;
    public final Throwable b;

    public u_2(CoroutineContext context, Throwable cause) {
        this.a = context;
        this.b = cause;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.a.get(key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.a.fold(initial, operation);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.a.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // plus and minusKey return the delegate's result, so the wrapper and its b are absent from
        // the combined context.
        return this.a.plus(context);
    }
}
