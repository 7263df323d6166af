package loading;

import android.content.Context;

import fullscreen.FullScreenAdManager;

/**
 * The optional ad loader of a provider. It is off unless enabled; when on it loads through its
 * full-screen manager.
 */
public abstract class AdLoaderBase {
    public boolean enabled;

    public abstract FullScreenAdManager getManager();

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLoaded() {
        return getManager().isAdReady(null);
    }

    public void load(Context context, LoadRequest request) {
        getManager().loadUnit(context, request.unit, null);
    }
}
