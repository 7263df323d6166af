/*
 * Declares how a screen puts its ads into its views: native ads into a group with a
 * ConstraintLayout, banners into a BaseActivity's FrameLayout, each for one unit and placement
 * name and reported to a callback.
 */
package app.model;

import adlifecycle.AdContainerLifecycle;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.hub.MultiTypeHolder;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity;

/**
 * Loads the native (rectangle) and banner ads of a screen into its containers.
 */
public interface AdLoader extends AdContainerLifecycle {
    void loadNativeAd(Activity activity, ViewGroup group, ConstraintLayout layout, MultiTypeHolder unit, String placement, AdLoadCallback2 callback);

    void loadBannerAd(BaseActivity activity, FrameLayout frameLayout, MultiTypeHolder unit, String placement, AdLoadCallback2 callback);
}
