/*
 * Settings object that the manager's createConfig returns: the configured ad unit's LoadState
 * (null means no unit is configured), a list of Activity classes, and a fixed timeout of 3,000,000
 * ms, which is 50 minutes.
 */
package i.o.a.a.a.interstitial;

import android.app.Activity;

import ads.consent.LoadState;
import app.ads.load.BaseAdHolder;

import java.util.ArrayList;

public class InterstitialConfig extends BaseAdHolder {

    public final ArrayList<Class<? extends Activity>> activityClasses = new ArrayList<>();
    public LoadState adUnit = null;

    @Override
    public long getTimeoutMillis() {
        return 3000000L;
    }
}
