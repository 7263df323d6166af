/*
 * Coroutine body that reports the SpineGunController2's current strength through its loopSound
 * callback, then returns Unit without suspending. Each launch gets a fresh instance bound to the
 * same controller through create.
 */
package app.weapon.ui;

import kotlinx.coroutines.CoroutineScope;
import app.weapon.coroutine.WeaponCallbackAdapter;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReportSecondsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpineGunController2 $host;

    public ReportSecondsJob(SpineGunController2 spineGunController, Continuation continuation) {
        super(2, continuation);
        this.$host = spineGunController;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReportSecondsJob(this.$host, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportSecondsJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Fields are read when the job runs, not when it is built, so any later change to strength
        // is picked up.
        SpineGunController2 host = this.$host;
        kotlin.jvm.functions.Function1<Integer, Unit> loopSound = host.loopSound;
        // The strength is boxed and handed to the callback. The callback's return value is
        // dropped.
        loopSound.invoke(new Integer(host.strength));
        return Unit.INSTANCE;
    }
}
