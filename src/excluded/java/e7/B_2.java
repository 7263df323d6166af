/*
 * Adapts a c7.t_2 into a flow collector: each emitted value is cast through c7.s_2 and handed to
 * the r method of its d field, with a suspension passed back as is.
 */
package e7;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class B_2 implements FlowCollector {

    public final c7.t_2 a;

    public B_2(c7.t_2 source) {
        this.a = source;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object result = ((c7.s_2) this.a).d.r(value, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
