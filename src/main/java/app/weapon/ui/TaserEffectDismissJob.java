/*
 * Coroutine body that hides the TASER_EFFECT slots on the TaserGunEffect's animation controller.
 * It never suspends. create binds each run to the same effect.
 */
package app.weapon.ui;

import kotlinx.coroutines.CoroutineScope;
import app.media.SpineStateController;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TaserEffectDismissJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaserGunEffect this$0;

    public TaserEffectDismissJob(TaserGunEffect taserGunEffect, Continuation continuation) {
        super(2, continuation);
        this.this$0 = taserGunEffect;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TaserEffectDismissJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TaserEffectDismissJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The field is read when the job runs, so a controller set after launch is still used.
        SpineStateController spineStateController = this.this$0.animationState;
        if (spineStateController == null) {
            // With no controller the job returns null rather than Unit, so callers of this job can
            // receive either.
            return null;
        }
        spineStateController.hideSlots("TASER_EFFECT");
        return Unit.INSTANCE;
    }
}
