/*
 * Coroutine body that checks the settings' target and then, while holding the SortSettings class
 * lock, hands a new PoolJob to the coroutine runner. create copies the captured settings into a
 * fresh instance, and invoke builds that instance and runs it straight through, returning Unit.
 */
package app.media;

import app.coroutines.CoroutineRunner;
import app.coroutines.CoroutineScope;

import app.util.CoroutineUtils;

import app.pools.PoolJob;
import app.pools.SortSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SoundRecycleJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SettingsHolder settings;

    public SoundRecycleJob(SettingsHolder settings2, Continuation cont) {
        super(2, cont);
        this.settings = settings2;
    }

    @Override
    public final Continuation create(Object scope, Continuation<?> cont) {
        return new SoundRecycleJob(settings, cont);
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        SoundRecycleJob job = (SoundRecycleJob) create((CoroutineScope) scope, (Continuation) cont);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed into the resume is rethrown before any work is done.
        CoroutineUtils.throwOnFailure(result);
        // getClass() only forces a null check here: a null target throws before any job is queued.
        settings.target.getClass();
        // The class lock serialises this submission with other code that synchronises on
        // SortSettings.
        synchronized (SortSettings.class) {
            CoroutineRunner.run(new PoolJob(2, null));
        }
        return Unit.INSTANCE;
    }
}
