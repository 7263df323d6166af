/*
 * AdRequestState subtype that AdManagerBase creates for each load context, passing both arguments
 * unchanged.
 */
package app.ads.rewarded;

import ads.consent.LoadState;
import app.ads.load.AdRequestState;

public class RewardedAdRequestState extends AdRequestState {
    public RewardedAdRequestState(LoadState loadState, boolean loading) {
        super(loadState, loading);
    }
}
