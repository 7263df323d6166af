/*
 * Permission callback that forwards grant and denial to the two stored actions. On a denial with
 * neverAskAgain set, it also shows a camera-request toast and opens the permission screen for the
 * denied permissions.
 */
package app.frame.animation;

import android.content.Context;
import android.widget.Toast;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CameraPermissionGrantedCallback implements PermissionCallback {
    public final Function0<Unit> grantedAction;

    @Override
    public void onGranted(List<String> permissions,  boolean neverAskAgain) {
        this.grantedAction.invoke();
    }

    public final Function0<Unit> deniedAction;
    public final Context context;

    @Override
    public void onDenied(List<String> permissions,  boolean neverAskAgain) {
        this.deniedAction.invoke();
        // Without neverAskAgain the denial produces no toast and no screen, only the denied
        // action. Duration 0 is Toast.LENGTH_SHORT.
        if (neverAskAgain) {
            Toast.makeText(this.context, this.context.getString(R.string.android_m_request_camera), 0).show();
            PermissionUtils.startPermissionActivity(this.context, permissions);
        }

    }

    public CameraPermissionGrantedCallback(Function0<Unit> granted,  Function0<Unit> denied, Context context) {
        this.grantedAction = granted;
        this.deniedAction = denied;
        this.context = context;
    }
}
