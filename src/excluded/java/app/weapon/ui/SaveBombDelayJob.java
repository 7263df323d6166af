package app.weapon.ui;

import android.content.Context;
import android.content.SharedPreferences;
import a7.CoroutineScope;
import androidx.compose.foundation.gestures.b_2;
import b.a_2;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb;
import H5.Function2;
import s5.Unit;
import w5.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

/**
 * Coroutine body that stores the bomb's current delay in shared preferences under a key built from
 * the bomb name.
 */
public final class SaveBombDelayJob extends SuspendLambda implements Function2 {
    public final TimeBombController this$0;

    public SaveBombDelayJob(TimeBombController timeBombController, Continuation continuation) {
        super(2, continuation);
        this.this$0 = timeBombController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveBombDelayJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBombDelayJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.P(obj);
        // The weapon must be a Bomb; any other type throws ClassCastException here.
        TimeBombController timeBombController = this.this$0;
        Context context = timeBombController.context;
        String concat = b_2.s(((Bomb) timeBombController.weapon).getName(), "_TIME_DELAY");
        long j = timeBombController.delay;
        // The preferences file is named after the package and opened in private mode, so every
        // bomb shares one file and is told apart only by its key.
        SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), 0).edit();
        edit.putLong(concat, j);
        // commit writes synchronously on the calling thread; its success flag is not checked.
        edit.commit();
        return Unit.INSTANCE;
    }
}
