/*
 * Show request for an ad unit and activity id; the other DialogAdState arguments are fixed at
 * null, 1000L, 0 and true for every caller.
 */
package app.ads.wrapper;

import ads.consent.LoadState;
import app.ads.load.DialogAdState;

public class AdShowRequest extends DialogAdState {
    public AdShowRequest(LoadState adUnit, String activityId, boolean locked) {
        super(adUnit,activityId, null,1000L,0,locked, true);
    }
}
