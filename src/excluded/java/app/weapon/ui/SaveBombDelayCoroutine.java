package app.weapon.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb;

/**
 * Stores the bomb's current delay in the package-named preferences file. The weapon must be a
 * Bomb.
 */
public final class SaveBombDelayCoroutine extends y5.i_2 implements H5.n_2 {
    public final BombStateHolder owner;

    public SaveBombDelayCoroutine(BombStateHolder bombStateHolder, w5.c_2 continuation) {
        super(2, continuation);
        this.owner = bombStateHolder;
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        return new SaveBombDelayCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBombDelayCoroutine) create((a7.C_2) obj, (w5.c_2) obj2)).invokeSuspend(s5.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        BombStateHolder bombStateHolder = this.owner;
        Context context = bombStateHolder.context;
        // The key is built from the bomb name and the "_TIME_DELAY" literal, and any reader must
        // build it the same way.
        String m = androidx.compose.foundation.gestures.b_2.s(((Bomb) bombStateHolder.weapon).getName(), "_TIME_DELAY");
        long j = bombStateHolder.delay;
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), 0).edit();
        edit.putLong(m, j);
        // commit() writes synchronously, so the calling thread waits for the write.
        edit.commit();
        return s5.A_2.a;
    }
}
