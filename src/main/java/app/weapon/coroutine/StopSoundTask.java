/*
 * Stops one stream in the Russian roulette activity's sound pool as a coroutine body that never
 * suspends. The activity and stream id are captured at construction, and create copies them into a
 * fresh instance. invoke runs that instance with Unit and always returns Unit.
 */
package app.weapon.coroutine;

import app.util.CoroutineUtils;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StopSoundTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RussianRouletteActivity this$0;

    /**
     * Id handed to the sound pool's stop call, held boxed as an Integer.
     */
    public final Integer $streamId;

    public StopSoundTask(RussianRouletteActivity russianRouletteActivity, Integer num, Continuation continuation) {

        super(2, continuation);

        this.this$0 = russianRouletteActivity;

        this.$streamId = num;

    }


    @Override

    public final Continuation create(Object obj, Continuation continuation) {

        // The scope argument is ignored, and only the captured activity and id carry over.
        return new StopSoundTask(this$0, this.$streamId, continuation);

    }


    @Override

    public final Object invoke(Object obj, Object obj2) {

        StopSoundTask task = (StopSoundTask) create((CoroutineScope) obj, (Continuation) obj2);

        Unit unit = Unit.INSTANCE;

        task.invokeSuspend(unit);

        return unit;

    }


    @Override

    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        CoroutineUtils.throwOnFailure(obj);

        int i = RussianRouletteActivity.companionId;

        RussianRouletteActivity russianRouletteActivity = this$0;

        // soundPool() is called at run time, so the stop goes to whatever pool the activity
        // returns then.
        russianRouletteActivity.soundPool().stop(this.$streamId);

        return Unit.INSTANCE;

    }

}
