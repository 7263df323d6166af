/*
 * Saves the OtherTimeBombController's default timeout in the app's shared preferences, under a key
 * made from the bomb's name. The write is synchronous, so it finishes before the body returns.
 */
package app.weapon.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb;

import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveBombDelayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OtherTimeBombController owner;

    public SaveBombDelayCoroutine(OtherTimeBombController bombStateHolder, Continuation continuation) {
        super(2, continuation);
        this.owner = bombStateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveBombDelayCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBombDelayCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        OtherTimeBombController bombStateHolder = this.owner;
        Context context = bombStateHolder.getContext();
        // The key is the name plus "_TIME_DELAY", so a bomb named Mine gives "Mine_TIME_DELAY".
        // The cast throws ClassCastException if the weapon is not a Bomb.
        String m = ((Bomb) bombStateHolder.getWeapon()).getName() + "_TIME_DELAY";
        long j = bombStateHolder.getDefaultTimeoutMillis();
        // The preferences file is named after the package, and mode 0 is MODE_PRIVATE.
        SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), 0).edit();
        edit.putLong(m, j);
        // commit writes synchronously, and its boolean result is not used.
        edit.commit();
        return Unit.INSTANCE;
    }
}
