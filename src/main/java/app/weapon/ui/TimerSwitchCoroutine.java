/*
 * Coroutine body that picks one of the bomb's two durations and returns it formatted by
 * formatTime; invoke hands that formatted value back to the caller.
 */
package app.weapon.ui;

import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TimerSwitchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BombControlBase weapon;
    /**
     * Fixed at construction and carried into every copy that create makes.
     */
    public final boolean useFirst;

    public TimerSwitchCoroutine(BombControlBase weapon, boolean useFirst, Continuation completion) {
        super(2, completion);
        this.weapon = weapon;
        this.useFirst = useFirst;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // The value argument is dropped, and the copy keeps both the weapon and the flag.
        return new TimerSwitchCoroutine(weapon, useFirst, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TimerSwitchCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        boolean useFirst = this.useFirst;
        BombControlBase weapon = this.weapon;
        // Both fields are copied to locals first; useFirst true passes getDefaultTimeoutMillis()
        // to formatTime, and false passes getTotalDuration().
        long millis = useFirst ? weapon.getDefaultTimeoutMillis() : weapon.getTotalDuration();
        return weapon.formatTime(millis);
    }
}
