/*
 * Rewarded-ad contract: a readiness check, and a show of a unit at a named placement that reports
 * through a callback.
 */
package app.reward;

import adcore.AdCallback;

import adconfig.AdTracker;

import android.app.Activity;

import app.hub.MultiTypeHolder;

/**
 * Shows rewarded ads.
 */
public interface Controller extends AdTracker {
    boolean isLoaded();

    void show(Activity activity, MultiTypeHolder unit, String placement, AdCallback callback);
}
