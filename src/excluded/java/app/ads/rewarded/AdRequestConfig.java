/*
 * Load-state base recording the requested LoadState and a loaded flag, both unset by default.
 */
package app.ads.rewarded;

import ads.consent.LoadState;
import app.ads.load.LoadStateBase;

public abstract class AdRequestConfig extends LoadStateBase {

    public LoadState request = null;
    public boolean loaded = false;

    public AdRequestConfig() {
    }
}
