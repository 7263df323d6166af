/*
 * Coroutine body that holds a RussianRouletteActivity and a SpineStateController and, when run,
 * passes the controller to the activity's applyState. invoke builds a fresh copy through create,
 * runs it at once and returns Unit.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;
import app.media.SpineStateController;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.util.CoroutineUtils;

public final class ApplyRouletteState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RussianRouletteActivity activity;
    /**
     * The same controller is handed on to every copy made by create.
     */
    public final SpineStateController state;

    public ApplyRouletteState(RussianRouletteActivity russianRouletteActivity, SpineStateController controller, Continuation continuation) {
        super(2, continuation);
        this.activity = russianRouletteActivity;
        this.state = controller;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Both references are carried over to the copy, so every run applies the same controller
        // instance to the same activity.
        return new ApplyRouletteState(this.activity, this.state, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        ApplyRouletteState task = (ApplyRouletteState) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // applyState is called directly on whichever dispatcher runs this body, with no thread
        // switch here.
        this.activity.applyState(this.state);
        return Unit.INSTANCE;
    }
}
