/*
 * Wraps a file handle so that type-2 paths are opened and measured through the Android
 * AssetManager, while other types fall back to the base handle. child and parent build new
 * AssetFile instances that keep the same manager and type, so navigation never leaves this
 * subclass. Type-5 paths are rooted at the files directory held in the app globals.
 */
package app.media;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.enums.FileTypes;
import app.errors.AppException;
import app.files.FileHandle;
import app.globals.AppGlobals;

public class AssetFile extends FileHandle {
    public final AssetManager assets;

    public AssetFile(AssetManager assets, String fileName) {
        // Backslashes become forward slashes, so "ui\\icon.png" is stored as "ui/icon.png".
        fileName = fileName.replace('\\', '/');
        // A handle built from a name alone is always type 2, which routes reads and lengths
        // through the asset manager.
        this.type = 2;
        this.file = new File(fileName);
        this.assets = assets;
    }

    @Override
    public FileHandle child(String relativePath) {
        relativePath = relativePath.replace('\\', '/');
        AssetManager assets = this.assets;
        int type = this.type;
        // An empty path stands for the root, so the child path is used alone instead of being
        // joined to an empty parent.
        if (this.file.getPath().length() == 0) {
            return new AssetFile(assets, new File(relativePath), type);
        }
        return new AssetFile(assets, new File(this.file, relativePath), type);
    }

    @Override
    public final File file() {
        int type = this.type;
        // Type 5 paths are resolved against the app's files directory
        if (type == 5) {
            return new File(AppGlobals.files.filesDir, this.file.getPath());
        }
        return super.file();
    }

    @Override
    public long length() {
        int type = this.type;
        if (type != 2) {
            return super.length();
        }
        // Type 2 files live in the asset manager
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            // The length comes from the opened asset descriptor; if openFd throws, the base
            // handle's length is returned instead.
            assetFileDescriptor = this.assets.openFd(this.file.getPath());
            return assetFileDescriptor.getLength();
        } catch (IOException ioException) {
            return super.length();
        } finally {
            // The descriptor is closed on every way out of the try, including the fallback path.
            if (assetFileDescriptor != null) {
                try {
                    assetFileDescriptor.close();
                } catch (IOException ex) {
                    // ignored
                }
            }
        }
    }

    @Override
    public FileHandle parent() {
        File parent = this.file.getParentFile();
        AssetManager assets = this.assets;
        int type = this.type;
        // A path with no parent gets "/" for type 4 and the empty path otherwise, so parent()
        // never wraps a null file.
        if (parent == null) {
            if (type == 4) {
                parent = new File("/");
            } else {
                parent = new File("");
            }
        }
        return new AssetFile(assets, parent, type);
    }

    @Override
    public InputStream read() {
        int type = this.type;
        File file = this.file;
        if (type == 2) {
            try {
                return this.assets.open(file.getPath());
            } catch (IOException ioException) {
                // Asset open failures are rethrown unchecked, with the path and the type's name in
                // the message.
                throw new AppException("Error reading file: " + file + " (" + FileTypes.nameOf(type) + ")", (Throwable)ioException);
            }
        } else {
            return super.read();
        }
    }

    public AssetFile(AssetManager assets, File file, int type) {
        super(file, type);
        this.assets = assets;
    }
}
