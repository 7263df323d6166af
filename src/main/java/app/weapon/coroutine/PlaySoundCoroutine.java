/*
 * Runs as a suspend lambda that plays one sound on the captured RussianRouletteActivity's
 * SoundPool and returns Unit. The sound id and the activity are fixed at construction, and create
 * copies both into each new instance.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlaySoundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RussianRouletteActivity activity;
    public final int soundId;

    public PlaySoundCoroutine(int soundId, RussianRouletteActivity russianRouletteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = russianRouletteActivity;
        this.soundId = soundId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaySoundCoroutine(this.soundId, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object a, Object a2) {
        return ((PlaySoundCoroutine) create((CoroutineScope) a, (Continuation) a2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int sceneIndex = RussianRouletteActivity.companionId;
        // SoundPool.play arguments: left and right volume 1.0, priority 1, loop 0 (play once),
        // rate 1.0 (normal speed). soundId has to be an id returned by load on this pool;
        // otherwise play returns 0 and nothing sounds.
        this.activity.soundPool().play(this.soundId, 1.0f, 1.0f, 1, 0, 1.0f);
        return Unit.INSTANCE;
    }
}
