/*
 * Parameters for showing one interstitial: LoadState, placement, an optional dialog, a delay in
 * ms, an int and two flags, all handed to DialogAdState. The short constructor passes no dialog, a
 * 1000 ms delay and 0 for the int.
 */
package i.o.a.a.a.interstitial;

import android.app.Dialog;

import ads.consent.LoadState;
import app.ads.load.DialogAdState;

public class ShowRequest extends DialogAdState {

    public ShowRequest(LoadState loadState, String placement, boolean dismissed, boolean immersive) {
        super(loadState, placement, null, 1000L, 0, dismissed, immersive);
    }

    public ShowRequest(LoadState loadState, String placement, Dialog dialog, long timeoutMs, int visibilityMode, boolean dismissed, boolean immersive) {
        super(loadState, placement, dialog, timeoutMs, visibilityMode, dismissed, immersive);
    }
}
