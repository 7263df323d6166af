package app.common;

/**
 * Whether a full-screen ad is on screen right now; banners are not refreshed meanwhile.
 */
public final class RuntimeState {
    private RuntimeState() {
    }

    public static boolean isActive() {
        return app.ads2.AdManager.isShowing;
    }
}
