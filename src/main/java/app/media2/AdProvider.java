package app.media2;

import adcore.AdCallback;
import adcore.AdRequestParams;
import adcore.AdState;

import android.content.Context;

import app.hub.MultiTypeHolder;

/**
 * A provider that loads ads and shows them for an ad unit.
 */
public interface AdProvider {
    void onAdState(AdState state);

    void show(Context context, MultiTypeHolder unit, AdCallback callback);

    void load(Context context, AdRequestParams params, AdCallback callback);
}
