/*
 * Runs as a suspend lambda that passes the captured WeaponSortActivity's gunList to its gunAdapter
 * through BaseQuickAdapter.submitList and returns Unit, so the list shows whatever gunList holds
 * at run time.
 */
package app.weapon.coroutine;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

public final class SubmitListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeaponSortActivity activity;

    public SubmitListCoroutine(WeaponSortActivity weaponSortActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = weaponSortActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubmitListCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object a, Object a2) {
        return ((SubmitListCoroutine) create((CoroutineScope) a, (Continuation) a2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BaseQuickAdapter baseQuickAdapterF = this.activity.gunAdapter;
        ArrayList arrayList = this.activity.gunList;
        // The activity's own ArrayList object is passed, not a copy made here. The adapter is
        // dereferenced without a check, so gunAdapter must be set before the lambda runs.
        baseQuickAdapterF.submitList(arrayList);
        return Unit.INSTANCE;
    }
}
