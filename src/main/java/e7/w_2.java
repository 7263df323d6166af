/*
 * Shared continuation with an empty context whose resumeWith ignores every result, success or
 * failure alike, so completion goes nowhere.
 */
package e7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class w_2 implements Continuation {
    public static final w_2 a = new w_2();

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
    }
}
