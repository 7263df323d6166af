/*
 * Packages a permission request to run later: run passes the stored Activity and permissions to
 * PermissionRequester.request, wrapping the handler once as a ResultForwarder for the results and
 * again, with extraList and requestCode, as a BatchContinuation.
 */
package app.permission;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Solicita as permissões na Activity e encaminha os resultados ao handler.
 */
public final class PermissionRequestRunnable implements Runnable {
    public final ArrayList extraList;
    public final int requestCode;
    public final PermissionRequester.ResultHandler handler;
    public final Activity activity;
    public final ArrayList permissions;

    public PermissionRequestRunnable(PermissionRequester.ResultHandler handler, Activity activity, ArrayList permissions, ArrayList extraList, int requestCode) {
        this.handler = handler;
        this.activity = activity;
        this.permissions = permissions;
        this.extraList = extraList;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        PermissionListener listener = handler;
        Activity activity = this.activity;
        ArrayList permissions = this.permissions;
        ArrayList extraList = this.extraList;
        int requestCode = this.requestCode;
        // The handler is typed here as a PermissionListener, and the continuation gets the same
        // permissions list instance that is being requested.
        PermissionRequester.request(activity, permissions, new ResultForwarder(listener), new BatchContinuation(listener, extraList, requestCode, permissions));
    }
}
