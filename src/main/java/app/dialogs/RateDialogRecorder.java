/*
 * Coroutine body that records a rate-dialog showing in the app's shared preferences and logs it.
 * It stores the current time as the last show time, reads the stored show count, saves count plus
 * one both on the dialog and in preferences, and then logs a rate_pop_display event with the
 * dialog's source and that index.
 */
package app.dialogs;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.CoroutineUtils;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.dialog.RateDialog;

import app.analytics.Analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.core.AppHolder;

public final class RateDialogRecorder extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RateDialog dialog;

    public RateDialogRecorder(RateDialog dialog2, Continuation cont) {
        super(2, cont);
        this.dialog = dialog2;
    }

    @Override
    public final Continuation create(Object scope, Continuation<?> cont) {
        return new RateDialogRecorder(dialog, cont);
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        RateDialogRecorder job = (RateDialogRecorder) create((CoroutineScope) scope, (Continuation) cont);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        WeaponApplication.Companion.getClass();
        Context context = AppHolder.getContext();
        long now = System.currentTimeMillis();
        // The preferences file is named after the package and opened with mode 0 (private); commit
        // writes synchronously before the next step.
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), 0).edit();
        editor.putLong("RATE_DIALOG_LAST_TIME", now);
        editor.commit();
        Context context2 = AppHolder.getContext();
        SharedPreferences prefs = context2.getSharedPreferences(context2.getPackageName(), 0);
        int timesShown = 0;
        // With no stored count the first showing gets index 1; a stored 3 gives index 4.
        if (prefs.contains("HAS_SHOW_RATE_TIMES")) {
            timesShown = prefs.getInt("HAS_SHOW_RATE_TIMES", 0);
        }
        RateDialog rateDialog = dialog;
        rateDialog.rateIndex = timesShown + 1;
        Context context3 = AppHolder.getContext();
        int newCount = rateDialog.rateIndex;
        // The incremented count is saved back, so the next showing reads it as its starting point.
        SharedPreferences.Editor editor2 = context3.getSharedPreferences(context3.getPackageName(), 0).edit();
        editor2.putInt("HAS_SHOW_RATE_TIMES", newCount);
        editor2.commit();
        // The event value joins source and index with a comma, so source S and index 4 give "S,4".
        Analytics.logEvent("rate_pop_display", rateDialog.source + "," + rateDialog.rateIndex);
        return Unit.INSTANCE;
    }
}
