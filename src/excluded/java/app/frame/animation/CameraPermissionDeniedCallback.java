/*
 * Permission callback that runs the granted or denied action, and on denial shows a short
 * camera-denied toast for each CAMERA entry in the denied list. When neverAskAgain is set, it also
 * opens the permission screen for the whole list.
 */
package app.frame.animation;

import android.content.Context;
import android.widget.Toast;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CameraPermissionDeniedCallback implements PermissionCallback {
    @Override
    public void onGranted(List<String> permissions, boolean neverAskAgain) {
        this.grantedAction.invoke();
    }

    public final Function0<Unit> grantedAction;
    public final Function0<Unit> deniedAction;
    public final Context context;

    @Override
    public void onDenied(List<String> permissions, boolean neverAskAgain) {
        // The denied action runs first, before any toast or screen change. A CAMERA entry listed
        // twice shows two toasts, and an empty list shows none; duration 0 is Toast.LENGTH_SHORT.
        this.deniedAction.invoke();

        Context context = this.context;
        Iterator<String> iterator = permissions.iterator();
        while (iterator.hasNext()) {
            if (Intrinsics.areEqual(iterator.next(), "android.permission.CAMERA")) {
                Toast.makeText(context, context.getString(R.string.camera_deny_des),  0).show();
            }
        }

        if (neverAskAgain) {
            PermissionUtils.startPermissionActivity(this.context, permissions);
        }

    }

    public CameraPermissionDeniedCallback(Function0<Unit> granted, Function0<Unit> denied, Context context) {
        this.grantedAction = granted;
        this.deniedAction = denied;
        this.context = context;
    }
}
