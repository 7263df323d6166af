/*
 * Runs as a suspend lambda that writes the captured bullet count as decimal text into tvBullet of
 * the RussianRouletteActivity binding and returns Unit. The count and the activity are fixed at
 * construction and copied by create, so a relaunch shows the same number.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetBulletTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RussianRouletteActivity activity;
    public final int bulletCount;

    public SetBulletTextCoroutine(int bulletCount, RussianRouletteActivity russianRouletteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = russianRouletteActivity;
        this.bulletCount = bulletCount;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetBulletTextCoroutine(this.bulletCount, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object a, Object a2) {
        return ((SetBulletTextCoroutine) create((CoroutineScope) a, (Continuation) a2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // After any failed resume is rethrown, getBinding() is cast to
        // ActivityRussianRouletteBinding, so the activity's binding must have that type.
        // String.valueOf turns 3 into 3 and -1 into -1 as text.
        ResultKt.throwOnFailure(obj);
        ((ActivityRussianRouletteBinding) this.activity.getBinding()).tvBullet.setText(String.valueOf(this.bulletCount));
        return Unit.INSTANCE;
    }
}
