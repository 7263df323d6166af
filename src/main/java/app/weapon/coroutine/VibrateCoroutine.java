/*
 * Coroutine body that gives one short vibration on a RussianRouletteActivity. invoke creates a
 * fresh instance, runs invokeSuspend at once and returns Unit. The vibrator is fetched only when
 * UtilsKt.isPermissionGranted is true. On API 26 and above it plays singleEffect from the
 * activity's vibrationPatterns, and below that it gives a plain 40 ms buzz.
 */
package app.weapon.coroutine;

import android.os.Build;
import android.os.Vibrator;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;

import kotlinx.coroutines.CoroutineScope;
import app.notification.UtilsKt;
import app.notification.VibrationPatterns;
import app.util.CoroutineUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class VibrateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RussianRouletteActivity activity;

    public VibrateCoroutine(RussianRouletteActivity russianRouletteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = russianRouletteActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VibrateCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VibrateCoroutine coroutine = (VibrateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        RussianRouletteActivity activity = this.activity;
        Vibrator vibrator;
        // Without permission the vibrator stays null and nothing else happens; the lazy vibrator
        // is not touched here.
        if (UtilsKt.isPermissionGranted()) {
            vibrator = (Vibrator) ((Lazy) activity.vibrator).getValue();
        } else {
            vibrator = null;
        }
        if (vibrator != null) {
            try {
                // vibrate with an effect object exists only from API 26, so older devices take the
                // duration overload.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(((VibrationPatterns) ((Lazy) activity.vibrationPatterns).getValue()).singleEffect);
                } else {
                    // The duration is in milliseconds.
                    vibrator.vibrate(40L);
                }
            } catch (Throwable th) {
                // Any Throwable from vibrating is handed to createFailure, whose result is
                // discarded, so the body still returns Unit.
                CoroutineUtils.createFailure(th);
            }
        }
        return Unit.INSTANCE;
    }
}
