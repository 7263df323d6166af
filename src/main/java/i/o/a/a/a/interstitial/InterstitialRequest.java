/*
 * Per-load request that pairs a LoadState with the enabled flag that performLoad checks under its
 * lock.
 */
package i.o.a.a.a.interstitial;

import ads.consent.LoadState;
import app.ads.load.AdRequestState;

public class InterstitialRequest extends AdRequestState {

    public InterstitialRequest(LoadState loadState, boolean enabled) {
        super(loadState, enabled);
    }
}
