/*
 * Runs as a suspend lambda that copies the launch extras of the captured WeaponSortActivity's
 * Intent into that activity's fields and into the static SortSettings, then returns Unit. Because
 * SortSettings is static, the values it writes reach every later reader, not just this activity.
 */
package app.weapon.coroutine;

import settings.SortSettings;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadIntentExtrasCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeaponSortActivity activity;

    public ReadIntentExtrasCoroutine(WeaponSortActivity weaponSortActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = weaponSortActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadIntentExtrasCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object a, Object a2) {
        return ((ReadIntentExtrasCoroutine) create((CoroutineScope) a, (Continuation) a2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        WeaponSortActivity weaponSortActivity = this.activity;
        // A missing FROM_NOTIFICATION extra reads as false.
        weaponSortActivity.isSearching = weaponSortActivity.getIntent().getBooleanExtra("FROM_NOTIFICATION", false);
        // String.valueOf turns a missing notification_topic extra into the four-letter text null
        // rather than a Java null, so filterText is never null after this line.
        weaponSortActivity.filterText = String.valueOf(weaponSortActivity.getIntent().getStringExtra("notification_topic"));
        int intExtra = weaponSortActivity.getIntent().getIntExtra("type", -1);
        int intExtra2 = weaponSortActivity.getIntent().getIntExtra("sortOrder", -1);
        // -1 marks an absent extra. If either extra is present, both statics are written, so a
        // lone type of 2 also sets sortMode to -1. When both are absent, the earlier SortSettings
        // values stay.
        if (intExtra != -1 || intExtra2 != -1) {
            SortSettings.displayType = intExtra;
            SortSettings.sortMode = intExtra2;
        }
        return Unit.INSTANCE;
    }
}
