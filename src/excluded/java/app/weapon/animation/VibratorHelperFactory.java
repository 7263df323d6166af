/*
 * No-argument lambda, shared as INSTANCE, that builds the torch controller WeaponController holds
 * lazily. invoke reads WeaponApplication's current activity reference; checkNotNull throws a
 * NullPointerException when it is empty, so it works only while an activity is current. API 23 and
 * up gets Camera2TorchController, older devices CameraTorchController.
 */
package app.weapon.animation;

import android.content.Context;
import android.os.Build;

import app.frame.animation.TorchController;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VibratorHelperFactory extends Lambda implements Function0 {

    public static final VibratorHelperFactory INSTANCE = new VibratorHelperFactory();

    public VibratorHelperFactory() {
        super(0);
    }

    @Override
    public final TorchController invoke() {
        Object currentActivity = WeaponApplication.Companion.getCurrentActivityRef().get();
        Intrinsics.checkNotNull(currentActivity);
        Context activity = (Context) currentActivity;
        Intrinsics.checkNotNullParameter(activity, "activity");
        if(Build.VERSION.SDK_INT >= 23) {
            return new TorchController.Camera2TorchController(activity);
        }
        return new TorchController.CameraTorchController(activity);
    }
}
