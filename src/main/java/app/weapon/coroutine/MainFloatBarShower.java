/*
 * Coroutine body that makes the main screen's conFloatBar visible through the activity's view
 * binding and then returns Unit. create copies the stored MainActivity into each new instance, and
 * invoke runs invokeSuspend once with no suspension point.
 */
package app.weapon.coroutine;

import android.view.View;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityMainBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MainFloatBarShower extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    /**
     * getViewBinding is cast to ActivityMainBinding, so it must return that binding type; any
     * other type makes the cast throw ClassCastException.
     */
    public final MainActivity activity;

    public MainFloatBarShower(MainActivity activity, Continuation<? super MainFloatBarShower> completion) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // Every instance made here shares the same activity, so repeated runs set the same bar to
        // VISIBLE again.
        return new MainFloatBarShower(activity, (Continuation<? super MainFloatBarShower>) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((MainFloatBarShower) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        ((ActivityMainBinding) this.activity.getViewBinding()).conFloatBar.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
