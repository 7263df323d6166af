/*
 * App-open show request built on DialogAdState, adding a shown flag that starts false.
 */
package ads.appopen;

import android.app.Dialog;

import ads.consent.LoadState;

import app.ads.load.DialogAdState;

public class AppOpenRequest extends DialogAdState {
    public boolean shown = false;

    public AppOpenRequest(LoadState state, String adUnitId, Dialog dialog, long timeoutMs, int priority, boolean skipCheck, boolean immediateLoad) {
        super(state, adUnitId, dialog, timeoutMs, priority, skipCheck, immediateLoad);
    }

    /**
     * Short form: no dialog, a 1000 ms timeout, priority 0 and immediateLoad set to true.
     */
    public AppOpenRequest(LoadState state, String adUnitId, boolean skipCheck) {
        super(state, adUnitId, null, 1000L, 0, skipCheck, true);
    }
}
