/*
 * Coroutine body that calls refreshUi on the RussianRouletteActivity it holds and returns Unit
 * without suspending.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.util.CoroutineUtils;

public final class RefreshRouletteUi extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RussianRouletteActivity activity;

    public RefreshRouletteUi(RussianRouletteActivity russianRouletteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = russianRouletteActivity;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshRouletteUi(this.activity, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Each call makes a fresh copy that shares the activity reference, and the value of
        // invokeSuspend is replaced by Unit.
        RefreshRouletteUi task = (RefreshRouletteUi) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // refreshUi runs on whichever dispatcher runs this body, so the caller must choose one
        // that can touch the activity's views.
        this.activity.refreshUi();
        return Unit.INSTANCE;
    }
}
