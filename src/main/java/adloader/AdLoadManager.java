/*
 * A single shared AdMob loader whose full-screen work goes to the shared FullScreenAdManager.
 */
package adloader;

import fullscreen.FullScreenAdManager;

import loading.AdLoaderBase;

/**
 * The AdMob provider's ad loader.
 */
public final class AdLoadManager extends AdLoaderBase {
    private static final AdLoadManager INSTANCE = new AdLoadManager();

    /**
     * Every call returns the same instance, created when the class loads.
     */
    public static AdLoadManager getInstance() {
        return INSTANCE;
    }

    @Override
    public FullScreenAdManager getManager() {
        return FullScreenAdManager.getInstance();
    }
}
