/*
 * A single shared ad loader whose manager is the secondary full-screen ad manager singleton.
 */
package secondaryloader;

import fullscreen.FullScreenAdManager;

import loading.AdLoaderBase;

import secondaryfullscreen.SecondaryFullScreenAdManager;

/**
 * The secondary provider's ad loader.
 */
public final class SecondaryAdLoader extends AdLoaderBase {
    private static final SecondaryAdLoader INSTANCE = new SecondaryAdLoader();

    public static SecondaryAdLoader getInstance() {
        return INSTANCE;
    }

    @Override
    public FullScreenAdManager getManager() {
        // The same manager object on every call, since getInstance returns one static instance.
        return SecondaryFullScreenAdManager.getInstance();
    }
}
