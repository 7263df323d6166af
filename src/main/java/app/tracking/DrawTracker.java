package app.tracking;

import android.app.Activity;

import app.ads2.DrawListener;

/**
 * Calls draw listeners when the keyed container of an activity is drawn.
 */
public interface DrawTracker {
    void attach(Activity activity, String key, DrawListener listener);

    void detach(Activity activity, String key);
}
