/*
 * Coroutine body that asks its RussianRouletteActivity to loadResource for one fixed id and
 * returns whatever that call gives. invoke passes the value through.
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

public final class ShowRouletteContent extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RussianRouletteActivity activity;

    public ShowRouletteContent(RussianRouletteActivity russianRouletteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = russianRouletteActivity;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowRouletteContent(this.activity, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Unlike the Unit-returning tasks, this invoke hands the value of invokeSuspend on to the
        // caller.
        return ((ShowRouletteContent) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // The resource id is fixed in code, so changing the loaded resource means editing this
        // call.
        return this.activity.loadResource(2131230879);
    }
}
