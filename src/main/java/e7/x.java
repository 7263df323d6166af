/*
 * Shared collector that drops every emitted value and returns Unit at once, never suspending.
 */
package e7;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class x implements FlowCollector {

    public static final x a = new x();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
