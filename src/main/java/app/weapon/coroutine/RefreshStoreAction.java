/*
 * Coroutine body that calls hideAllSlots on the SpineStateController it holds and returns Unit
 * without suspending.
 */
package app.weapon.coroutine;

import app.media.SpineStateController;
import app.util.CoroutineUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RefreshStoreAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This controller is shared with every copy made by create, so every run acts on the same
     * instance.
     */
    public final SpineStateController store;

    public RefreshStoreAction(SpineStateController controller, Continuation continuation) {
        super(2, continuation);
        this.store = controller;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshStoreAction(this.store, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        RefreshStoreAction task = (RefreshStoreAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // Each run repeats the call, so running it twice calls hideAllSlots twice on the same
        // controller.
        this.store.hideAllSlots();
        return Unit.INSTANCE;
    }
}
