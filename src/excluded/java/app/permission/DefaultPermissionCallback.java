/*
 * Implements PermissionCallback by handing every result to
 * PermissionDispatcher.onPermissionResult, passing itself as the callback and the other arguments
 * unchanged.
 */
package app.permission;

import android.app.Activity;

import java.util.List;

public final class DefaultPermissionCallback implements PermissionCallback {

    @Override
    public void onPermissionResult(Activity activity, List permissions, List results, boolean all, PermissionListener listener) {
        PermissionDispatcher.onPermissionResult(this, activity, permissions, results, all, listener);
    }
}
