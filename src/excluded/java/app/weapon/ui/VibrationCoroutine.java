package app.weapon.ui;

import android.os.Build;
import android.os.Vibrator;

import app.notification.VibrationPatterns;
import vibration.VibrationSettings;

/**
 * Plays one short vibration for the weapon, replacing any vibration that is running.
 */
public final class VibrationCoroutine extends y5.i_2 implements H5.n_2 {
    public Object L$0;
    public final WeaponController this$0;

    public VibrationCoroutine(WeaponController weaponController, w5.c_2 continuation) {
        super(2, continuation);
        this.this$0 = weaponController;
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        VibrationCoroutine vibrationCoroutine = new VibrationCoroutine(this.this$0, continuation);
        // L$0 keeps the scope it was created with, for the active check in invokeSuspend.
        vibrationCoroutine.L$0 = obj;
        return vibrationCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        VibrationCoroutine vibrationCoroutine = (VibrationCoroutine) create((a7.C_2) obj, (w5.c_2) continuation);
        s5.A_2 unit = s5.A_2.a;
        vibrationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.C_2 coroutineScope = (a7.C_2) this.L$0;
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        boolean isActive = a7.E_2.u(coroutineScope);
        s5.A_2 unit = s5.A_2.a;
        // If the scope is no longer active, nothing is stopped or started.
        if (!isActive) {
            return unit;
        }
        WeaponController weaponController = this.this$0;
        // Any running vibration is stopped first, so a repeating pattern does not continue under
        // this one.
        weaponController.stopVibration();
        s5.p_2 settingsInstance = VibrationSettings.lazyInstance;
        // Both the global setting and the weapon's own flag must allow vibration.
        if (VibrationSettings.isEnabled() && weaponController.weapon.isVibrationEnabled()) {
            Vibrator vibrator = weaponController.getVibrator();
            if (vibrator != null) {
                try {
                    // VibrationEffect exists only from API 26. Older devices get a plain 40 ms
                    // buzz.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(((VibrationPatterns) ((s5.h_2) weaponController.vibrationPatterns).getValue()).singleEffect);
                    } else {
                        vibrator.vibrate(40L);
                    }
                } catch (Throwable th) {
                    b.a_2.o(th);
                }
            }
        }
        return unit;
    }
}
