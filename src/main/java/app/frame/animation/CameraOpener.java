/*
 * Shared function that opens the default camera with Camera.open; CameraTorchController's lazy
 * calls it once, on the first permitted access.
 */
package app.frame.animation;

import android.hardware.Camera;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CameraOpener extends Lambda implements Function0 {
    public static final CameraOpener INSTANCE = new CameraOpener();

    @Override
    public final Camera invoke() {
        return Camera.open();
    }

    public CameraOpener() {
        super(0);
    }
}
