/*
 * Flow operator that keeps a block alongside its upstream flow, and collects by running E_2.k with
 * an n_2 built from itself and the collector.
 */
package e7;

import a7.E_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class o_2 extends i_2 {
    public final y5.i_2 e;

    @Override
    public final g f(CoroutineContext context, int capacity, c7.a_2 overflow) {
        // The stored block is cast back to H5.o_2, so the object given to the constructor must be
        // both an H5.o_2 and a y5.i_2.
        return new o_2((H5.o_2) this.e, this.d_3, context, capacity, overflow);
    }

    public o_2(H5.o_2 block, Flow flow, CoroutineContext context, int capacity, c7.a_2 overflow) {
        super(capacity, overflow, flow, context);
        this.e = (y5.i_2) block;
    }

    @Override
    public final Object i(FlowCollector collector, Continuation continuation) {
        Object scopeResult = E_2.k(new n_2(this, collector, null), continuation);
        return scopeResult == CoroutineSingletons.COROUTINE_SUSPENDED ? scopeResult : Unit.INSTANCE;
    }
}
