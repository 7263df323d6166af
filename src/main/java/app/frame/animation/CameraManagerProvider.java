/*
 * Looks up the camera service for Camera2TorchController's lazy cameraManager.
 */
package app.frame.animation;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CameraManagerProvider extends Lambda implements Function0 {
    public final Context context;

    @Override
    public final CameraManager invoke() {
        Object systemService = this.context.getSystemService("camera");
        // A service that is absent or not a CameraManager yields null, which the torch code checks
        // before use.
        return systemService instanceof CameraManager ? (CameraManager)systemService : null;
    }

    public CameraManagerProvider(Context context) {
        super(0);
        this.context = context;
    }
}
