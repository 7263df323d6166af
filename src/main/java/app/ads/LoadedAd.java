package app.ads;

/**
 * A loaded ad of any network, as handed to ad callbacks.
 */
public interface LoadedAd {
    /** Called when the ad has been stored as loaded. */
    void markLoaded();
}
