package app.weapon.coroutine;

import android.os.Build;
import android.os.Vibrator;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;

import a7.CoroutineScope;
import app.notification.UtilsKt;
import app.notification.VibrationPatterns;
import b.CoroutineUtils;
import H5.Function2;
import s5.Unit;
import s5.h_2;
import w5.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

/**
 * One-shot haptic tap for the roulette screen; it runs to completion without suspending.
 */
public final class VibrateCoroutine extends SuspendLambda implements Function2 {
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
        // The vibrator is resolved only when checkCameraPermission() is true; otherwise nothing
        // vibrates.
        if (UtilsKt.checkCameraPermission()) {
            vibrator = (Vibrator) ((h_2) activity.vibrator).getValue();
        } else {
            vibrator = null;
        }
        if (vibrator != null) {
            try {
                // API 26 and up uses the pattern holder's singleEffect; older releases fall back
                // to a fixed 40 ms pulse.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(((VibrationPatterns) ((h_2) activity.vibrationPatterns).getValue()).singleEffect);
                } else {
                    vibrator.vibrate(40L);
                }
            } catch (Throwable th) {
                // Any Throwable from the vibrator is caught here, so the coroutine still returns
                // Unit.
                CoroutineUtils.createFailure(th);
            }
        }
        return Unit.INSTANCE;
    }
}
