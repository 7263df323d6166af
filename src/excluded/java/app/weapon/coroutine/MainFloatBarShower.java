package app.weapon.coroutine;

import android.view.View;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityMainBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity;

import H5.Function2;
import a7.CoroutineScope;
import b.CoroutineUtils;
import s5.Unit;
import w5.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

/**
 * Coroutine body that makes the main screen's floating bar visible and completes with Unit.
 */
public final class MainFloatBarShower extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final MainActivity activity;

    public MainFloatBarShower(MainActivity activity, Continuation<? super MainFloatBarShower> completion) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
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
