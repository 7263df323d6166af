package app.permission;

import android.app.Activity;

import java.util.List;

/**
 * Implementação padrão de PermissionCallback: repassa o resultado ao listener, se houver.
 */
public final class PermissionDispatcher {
    public static void onPermissionResult(PermissionCallback callback, Activity activity, List permissions, List results, boolean all, PermissionListener listener) {
        // Without a listener the result is dropped. callback, activity and permissions are never
        // read.
        if (listener == null) {
            return;
        }
        listener.onResult(results, all);
    }
}
