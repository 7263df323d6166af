/*
 * Coroutine body that switches the roulette screen into its reload state. The groupReload views
 * become visible and the groupReloadDone views are set to GONE, which removes them from layout.
 * Both changes go through the activity's view binding, which is fetched once for each change.
 * create passes the same activity to each new instance, and invoke runs the body once with no
 * suspension.
 */
package app.weapon.coroutine;

import android.view.View;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RussianRouletteReloadView extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    /**
     * getViewBinding must return an ActivityRussianRouletteBinding; any other type makes the casts
     * in invokeSuspend throw ClassCastException.
     */
    public final RussianRouletteActivity activity;

    public RussianRouletteReloadView(RussianRouletteActivity activity, Continuation<? super RussianRouletteReloadView> completion) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new RussianRouletteReloadView(activity, (Continuation<? super RussianRouletteReloadView>) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((RussianRouletteReloadView) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        ((ActivityRussianRouletteBinding) activity.getViewBinding()).groupReload.setVisibility(View.VISIBLE);
        ((ActivityRussianRouletteBinding) activity.getViewBinding()).groupReloadDone.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
