/*
 * Holds the settings for app-open ads: the load slot, ad unit id, listeners, a dialog controller
 * and a list of activity classes. The list is seeded with the SDK's AdActivity at construction.
 * The expiry value is what getTimeoutMillis reports to BaseAdHolder.
 */
package ads.appopen;

import android.app.Activity;

import com.google.android.gms.ads.AdActivity;

import ads.consent.LoadState;

import app.ads.load.BaseAdHolder;

import java.util.ArrayList;

public class AppOpenConfig extends BaseAdHolder {
    public LoadState adSlot = null;
    public String adUnitId = "";
    public final ArrayList<Class<? extends Activity>> activityClasses = new ArrayList<>();
    /**
     * 14040000 ms is 14040 seconds, or 3.9 hours.
     */
    public long expiryMillis = 14040000L;
    public AppOpenListenerAdapter loadListener = null;
    public AdRequestListener requestListener = null;
    public DialogController dialogHandler = null;

    public AppOpenConfig() {
        activityClasses.add(AdActivity.class);
    }

    @Override
    public long getTimeoutMillis() {
            return this.expiryMillis;
        }
}
