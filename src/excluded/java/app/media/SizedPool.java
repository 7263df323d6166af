/*
 * Passes its single integer straight to the permission dialog builder it extends.
 */
package app.media;

import app.permissions.PermissionDialogBuilder;

public final class SizedPool extends PermissionDialogBuilder {
    public SizedPool(int t) {
        super(t);
    }
}
