package adlifecycle;

import android.view.ViewGroup;

/**
 * Follows a screen's lifecycle for the ad views in one container.
 */
public interface AdContainerLifecycle {
    void pauseAd(ViewGroup group);

    void resumeAd(ViewGroup group);

    void destroyAd(ViewGroup group);
}
