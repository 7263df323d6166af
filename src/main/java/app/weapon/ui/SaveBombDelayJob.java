/*
 * Coroutine body that stores the TimeBombController's default timeout in the app's shared
 * preferences. The key is built from the bomb's name, so each bomb keeps its own saved delay. The
 * write is committed before the job returns Unit, and it never suspends.
 */
package app.weapon.ui;

import android.content.Context;
import android.content.SharedPreferences;
import app.util.CoroutineUtils;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveBombDelayJob extends SuspendLambda implements Function2<Object, Object, Object> {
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
        CoroutineUtils.throwOnFailure(obj);
        TimeBombController timeBombController = this.this$0;
        Context context = timeBombController.getContext();
        // getWeapon must return a Bomb, or this cast throws ClassCastException. A bomb named "A"
        // gives the key "A_TIME_DELAY".
        String concat = ((Bomb) timeBombController.getWeapon()).getName() + "_TIME_DELAY";
        // The value is read when the job runs, so a timeout changed just before launch is the one
        // saved.
        long j = timeBombController.getDefaultTimeoutMillis();
        // The preferences file is named after the package, and mode 0 is Context.MODE_PRIVATE.
        SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), 0).edit();
        edit.putLong(concat, j);
        // commit writes synchronously on whichever thread runs this job, and its boolean result is
        // ignored.
        edit.commit();
        return Unit.INSTANCE;
    }
}
