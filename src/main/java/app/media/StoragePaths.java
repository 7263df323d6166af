/*
 * Captures the asset manager plus the app's internal and external files directory paths, each
 * ending in a slash.
 */
package app.media;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

import java.io.File;

public final class StoragePaths {
    public final String externalDir;
    public final AssetManager assets;
    public final String filesDir;

    public StoragePaths(AssetManager assets, ContextWrapper context) {
        this.assets = assets;
        String filesPath = context.getFilesDir().getAbsolutePath();
        // A trailing slash is added when missing, so "/data/x/files" becomes "/data/x/files/" and
        // file names can be appended directly.
        this.filesDir = filesPath.endsWith("/") ? filesPath : filesPath + "/";
        String externalPath = null;
        File externalDir = context.getExternalFilesDir(null);
        if (externalDir != null) {
            externalPath = externalDir.getAbsolutePath();
            if (!externalPath.endsWith("/")) {
                externalPath = externalPath.concat("/");
            }
        }
        // Stays null when getExternalFilesDir returns null.
        this.externalDir = externalPath;
    }
}
