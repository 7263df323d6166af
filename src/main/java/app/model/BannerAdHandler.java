/*
 * Adapts a banner manager to the AdLoader contract: both load calls pass straight through to
 * loadAdInActivity or loadAdInFrame, and the container pause and resume calls are mapped onto
 * ViewGroupLifecycle's detach and attach.
 */
package app.model;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.hub.MultiTypeHolder;
import app.listeners.ViewGroupLifecycle;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity;

/**
 * A banner manager as a screen's AdLoader: attach, detach and refresh follow the container's
 * lifecycle.
 */
public interface BannerAdHandler extends AdLoader, ViewGroupLifecycle {
    /**
     * Takes the native-ad arguments in the same order; loadNativeAd hands them over unchanged.
     */
    void loadAdInActivity(Activity activity, ViewGroup rootView, ConstraintLayout container, MultiTypeHolder holder, String key, AdLoadCallback2 callback);

    /**
     * Frame loads take a BaseActivity, not any Activity, so banners through this path come only
     * from screens of that base class.
     */
    void loadAdInFrame(BaseActivity activity, FrameLayout container, MultiTypeHolder holder, String key, AdLoadCallback2 callback);

    @Override
    default void loadNativeAd(Activity activity, ViewGroup group, ConstraintLayout layout, MultiTypeHolder unit, String placement, AdLoadCallback2 callback) {
        loadAdInActivity(activity, group, layout, unit, placement, callback);
    }

    @Override
    default void loadBannerAd(BaseActivity activity, FrameLayout frameLayout, MultiTypeHolder unit, String placement, AdLoadCallback2 callback) {
        loadAdInFrame(activity, frameLayout, unit, placement, callback);
    }

    @Override
    default void pauseAd(ViewGroup group) {
        detach(group);
    }

    /**
     * Resuming a group's ad attaches the same group again through ViewGroupLifecycle.
     */
    @Override
    default void resumeAd(ViewGroup group) {
        attach(group);
    }

    @Override
    default void destroyAd(ViewGroup group) {
        refresh(group);
    }
}
