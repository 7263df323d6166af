/*
 * Switches the weapon screen's camera background on or off from a Boolean argument. Switching on
 * opens the default camera if none is open yet, turns it to portrait, picks its first supported
 * preview size, sets up the surface holder and registers a CameraPreviewCallback, then shows the
 * surface. Switching off releases and clears the camera, sets previewPaused and hides the surface.
 * The camera and previewPaused fields are shared with CameraPreviewCallback, which starts and
 * stops the preview from them.
 */
package app.ui.listener;

import android.content.res.Resources;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.WeaponActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;
import app.util.AppUtils;

import o.h0.b.l_2;
import o.h0.c.o_2;
import o.z;

public final class CameraToggleAction extends o_2 implements l_2 {
    public final WeaponActivity weaponActivity;

    public CameraToggleAction(WeaponActivity weaponActivity) {
        super(1);
        this.weaponActivity = weaponActivity;
    }

    @Override public Object invoke(Object obj) {
        boolean cameraOn = ((Boolean) obj).booleanValue();
        if (cameraOn) {
            WeaponActivity weaponActivity = this.weaponActivity;
            if (weaponActivity.camera == null) {
                try {
                    // Cleared before opening so the preview callback starts the preview once the
                    // surface reports a change.
                    weaponActivity.previewPaused = false;
                    Camera camera = Camera.open();
                    weaponActivity.camera = camera;
                    if (camera != null) {
                        camera.setDisplayOrientation(90);
                        Camera.Parameters parameters = camera.getParameters();
                        // Takes whatever size the camera lists first, not the one nearest the
                        // screen size.
                        Camera.Size size = (Camera.Size) parameters.getSupportedPreviewSizes().get(0);
                        parameters.setPreviewSize(size.width, size.height);
                        camera.setParameters(parameters);
                    }
                } catch (Exception e) {
                    // On any failure previewPaused is set so the surface callbacks leave the
                    // camera alone, and a camera opened before the failure is released and
                    // cleared.
                    weaponActivity.previewPaused = true;
                    Camera camera = weaponActivity.camera;
                    if (camera != null) {
                        camera.release();
                    }
                    weaponActivity.camera = null;
                }
                ((ActivityWeaponBinding) weaponActivity.getBinding()).surface.getHolder().setFixedSize(AppUtils.screenWidth(), Resources.getSystem().getDisplayMetrics().heightPixels);
                ((ActivityWeaponBinding) weaponActivity.getBinding()).surface.getHolder().setType(3);
                ((ActivityWeaponBinding) weaponActivity.getBinding()).surface.getHolder().setFormat(-2);
                ((ActivityWeaponBinding) weaponActivity.getBinding()).surface.getHolder().addCallback(new CameraPreviewCallback(weaponActivity));
            }
            // The surface is shown whether the camera was opened now, was already open, or failed
            // to open.
            SurfaceView surfaceView = WeaponActivity.bindingOf(this.weaponActivity).surface;
            AppUtils.visible(surfaceView);
        } else {
            // Released before the field is cleared so the open camera is freed and a later
            // switch-on opens a fresh one.
            Camera camera = this.weaponActivity.camera;
            if (camera != null) {
                camera.release();
            }
            WeaponActivity weaponActivity = this.weaponActivity;
            weaponActivity.camera = null;
            // previewPaused stays set until the next switch-on, so surface callbacks do nothing in
            // between.
            weaponActivity.previewPaused = true;
            SurfaceView surfaceView = WeaponActivity.bindingOf(weaponActivity).surface;
            AppUtils.gone(surfaceView);
        }
        return z.a;
    }
}
