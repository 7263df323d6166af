/*
 * Runs as a suspend lambda that scales the captured View to 1.08 on both axes and returns Unit; a
 * null view makes it do nothing.
 */
package app.weapon.coroutine;

import android.view.View;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScaleUpViewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final View view;

    public ScaleUpViewCoroutine(View view, Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScaleUpViewCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(Object a, Object a2) {
        return ((ScaleUpViewCoroutine) create((CoroutineScope) a, (Continuation) a2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        View view = this.view;
        // Each axis has its own null guard; with a null view both setters are skipped and the
        // lambda still completes. Example: a view 100 pixels wide draws 108 pixels wide around its
        // pivot.
        if (view != null) {
            view.setScaleX(1.08f);
        }
        if (view != null) {
            view.setScaleY(1.08f);
        }
        return Unit.INSTANCE;
    }
}
