/*
 * Shared function object whose invoke builds and returns a new StateHolder on every call, so
 * nothing is cached here.
 */
package app.weapon.coroutine;

import app.state.StateHolder;
import kotlin.jvm.functions.Function0;

public final class LazyFactory implements Function0 {
    public static final LazyFactory INSTANCE = new LazyFactory();

    public LazyFactory() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new StateHolder();
    }
}
