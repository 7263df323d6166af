package app.model;

import android.view.View;
import android.view.ViewGroup;

import app.hub.MultiTypeHolder;

import java.lang.ref.WeakReference;

import sizes.BannerSize;

/**
 * A banner shown in a screen: the unit, its placement name, the group whose tag keys the request
 * and the container the ad view goes into. Both views are held weakly.
 */
public class BannerRequest extends BaseBannerRequest {
    public final String name;
    public WeakReference<ViewGroup> rootRef;
    public WeakReference containerRef;
    /** Set by attach when a refresh is due: the next load builds a new view and logs nothing. */
    public boolean shown;
    public boolean restored;
    public boolean isRefresh;
    public boolean reloadRequested;
    /** Set while a scheduled refresh runs the load. */
    public boolean loading;
    public boolean queued;

    public BannerRequest(MultiTypeHolder holder, String name, ViewGroup rootView, BannerSize size, ViewGroup container) {
        super(holder, size);
        this.name = name;
        this.rootRef = new WeakReference<>(rootView);
        this.containerRef = new WeakReference<>(container);
    }

    public ViewGroup getGroup() {
        return rootRef == null ? null : rootRef.get();
    }

    public ViewGroup getAdView() {
        return getGroup();
    }

    public ViewGroup getView() {
        return getGroup();
    }

    public ViewGroup getContainer() {
        return getGroup();
    }

    public View getContainerView() {
        return containerRef == null ? null : (View) containerRef.get();
    }

    /** Drops the views, so a finished request keeps no screen alive. */
    public void clear() {
        rootRef = null;
        containerRef = null;
    }

    public void release() {
        clear();
    }
}
