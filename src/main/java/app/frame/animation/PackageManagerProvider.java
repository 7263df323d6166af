/*
 * Function returning its context's PackageManager, used lazily by Camera2TorchController to check
 * for a flash before lighting it.
 */
package app.frame.animation;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PackageManagerProvider extends Lambda implements Function0 {
    public final Context context;

    @Override
    public final PackageManager invoke() {
        return this.context.getPackageManager();
    }

    public PackageManagerProvider(Context context) {
        super(0);
        this.context = context;
    }
}
