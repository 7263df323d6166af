package app.weapon.ui;

import a7.CoroutineScope;
import app.media.SpineStateController;
import b.a_2;
import H5.Function2;
import s5.Unit;
import w5.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

/**
 * Coroutine body that hides the taser effect slots.
 */
public final class TaserEffectDismissJob extends SuspendLambda implements Function2 {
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
        a_2.P(obj);
        // The animation state is read when the job runs; if it is null by then, nothing is hidden
        // and null is returned instead of Unit.
        SpineStateController spineStateController = this.this$0.animationState;
        if (spineStateController == null) {
            return null;
        }
        spineStateController.hideSlots("TASER_EFFECT");
        return Unit.INSTANCE;
    }
}
