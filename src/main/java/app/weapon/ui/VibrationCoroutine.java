/*
 * Triggers one short vibration on a WeaponController. create keeps the launching CoroutineScope in
 * L$0. invokeSuspend returns early if that scope is no longer active; otherwise it stops the
 * current vibration. It then plays the single effect on API 26 and later, or a 40 ms pulse on
 * older versions, but only when VibrationSettings is enabled, the weapon reports
 * isLightSaberCapable and a Vibrator exists.
 */
package app.weapon.ui;

import android.os.Build;
import android.os.Vibrator;

import app.notification.VibrationPatterns;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import vibration.VibrationSettings;

public final class VibrationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final WeaponController this$0;

    public VibrationCoroutine(WeaponController weaponController, Continuation continuation) {
        super(2, continuation);
        this.this$0 = weaponController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VibrationCoroutine vibrationCoroutine = new VibrationCoroutine(this.this$0, continuation);
        // The scope is stored on the new instance because invokeSuspend reads it back from L$0.
        vibrationCoroutine.L$0 = obj;
        return vibrationCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        VibrationCoroutine vibrationCoroutine = (VibrationCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        vibrationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // isActive is false once the scope's job is cancelled, so a cancelled launch ends here
        // without stopping or starting any vibration.
        boolean isActive = CoroutineScopeKt.isActive(coroutineScope);
        Unit unit = Unit.INSTANCE;
        if (!isActive) {
            return unit;
        }
        WeaponController weaponController = this.this$0;
        // Stopping first lets the new pulse replace a running pattern, and the device is left
        // quiet even when the checks below fail.
        weaponController.stopVibration();
        Lazy<?> settingsInstance = VibrationSettings.lazyInstance;
        // The weapon check is isLightSaberCapable, not a vibration flag, so a weapon without that
        // capability gets no pulse.
        if (VibrationSettings.isEnabled() && weaponController.getWeapon().isLightSaberCapable()) {
            Vibrator vibrator = weaponController.getVibrator();
            if (vibrator != null) {
                try {
                    if (Build.VERSION.SDK_INT >= 26) {
                        // patternEffect is not used here; the lazily created VibrationPatterns
                        // supplies singleEffect instead.
                        vibrator.vibrate(((VibrationPatterns) ((Lazy<?>) weaponController.getVibrationPatterns()).getValue()).singleEffect);
                    } else {
                        // On versions before API 26, vibrate(long) runs the motor once for 40 ms.
                        vibrator.vibrate(40L);
                    }
                } catch (Throwable th) {
                    // The Throwable is wrapped by createFailure and the wrapper is dropped, so a
                    // vibrator failure does not escape and the method still returns unit.
                    ResultKt.createFailure(th);
                }
            }
        }
        return unit;
    }
}
