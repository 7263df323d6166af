/*
 * Runs as a suspend lambda that sets both scale factors of the captured FrameLayout back to 1.0,
 * its natural size, and returns Unit.
 */
package app.weapon.coroutine;

import android.widget.FrameLayout;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetScaleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FrameLayout layout;

    public ResetScaleCoroutine(FrameLayout frameLayout, Continuation continuation) {
        super(2, continuation);
        this.layout = frameLayout;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetScaleCoroutine(this.layout, continuation);
    }

    @Override
    public final Object invoke(Object a, Object a2) {
        return ((ResetScaleCoroutine) create((CoroutineScope) a, (Continuation) a2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // There is no null check, so a null layout throws NullPointerException. Scale 1.0 replaces
        // any earlier factor, such as the 1.08 that ScaleUpViewCoroutine applies.
        FrameLayout frameLayout = this.layout;
        frameLayout.setScaleX(1.0f);
        frameLayout.setScaleY(1.0f);
        return Unit.INSTANCE;
    }
}
