/*
 * Flow operator that forwards its upstream flow d_3 unchanged to a collector; f makes a copy with
 * a new context, capacity and overflow setting but the same upstream.
 */
package e7;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class j extends i_2 {

    @Override
    public final g f(CoroutineContext context, int capacity, c7.a_2 overflow) {
        return new j(capacity, overflow, this.d_3, context);
    }

    @Override
    public final Flow g() {
        return this.d_3;
    }

    @Override
    public final Object i(FlowCollector collector, Continuation continuation) {
        Object collect = this.d_3.collect(collector, continuation);
        // A suspended collect is passed back as the suspension marker; any other result means
        // collection ended and is reported as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    public j(int capacity, c7.a_2 overflow, Flow flow, CoroutineContext context) {
        super(capacity, overflow, flow, context);
    }
}
