/*
 * Ties a WeaponActivity's camera preview to the life of its surface. When the surface changes, the
 * activity's camera is attached to the bound surface holder and the preview is started; when the
 * surface is destroyed, the preview stops. Both paths do nothing while previewPaused is set or no
 * camera is open, so CameraToggleAction, which registers this callback, controls them through
 * those two shared fields.
 */
package app.ui.listener;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.WeaponActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;

public final class CameraPreviewCallback implements SurfaceHolder.Callback {
    public final WeaponActivity weaponActivity;

    public CameraPreviewCallback(WeaponActivity weaponActivity) {
        this.weaponActivity = weaponActivity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        try {
            WeaponActivity weaponActivity = this.weaponActivity;
            if (!weaponActivity.previewPaused) {
                Camera camera = weaponActivity.camera;
                if (camera != null) {
                    camera.setPreviewDisplay(((ActivityWeaponBinding) weaponActivity.getBinding()).surface.getHolder());
                    camera.startPreview();
                }
            }
        } catch (Throwable thrown) {
            // setPreviewDisplay declares IOException, which this callback's signature cannot, so
            // the exception goes through sneakyThrow instead of being wrapped or swallowed.
            throw sneakyThrow(thrown);
        }
    }

    @Override public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override public void surfaceDestroyed(SurfaceHolder holder) {
        WeaponActivity weaponActivity = this.weaponActivity;
        if (!weaponActivity.previewPaused) {
            Camera camera = weaponActivity.camera;
            if (camera != null) {
                // Only the preview stops here; the camera stays open, and it is released in
                // CameraToggleAction when the camera is switched off.
                camera.stopPreview();
            }
        }
    }

    // Rethrows the original exception unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
