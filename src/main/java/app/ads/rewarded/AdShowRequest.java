/*
 * Show-attempt record for a LoadState and request id; it starts with no dialog and hasDialog
 * false, which must become true before ShowDialogCallback acts on it.
 */
package app.ads.rewarded;

import android.app.Dialog;

import ads.consent.LoadState;
import app.ads.load.EnabledState;

public class AdShowRequest extends EnabledState {

    public boolean immersiveMode = false;
    public Dialog dialog = null;
    public boolean hasDialog = false;
    public AdShowRequest(LoadState unit, String requestId, boolean immersive) {
        this.adUnit = unit;
        this.dialog = null;
        this.requestId = requestId;
        this.immersiveMode = immersive;
        this.hasDialog = false;
    }

}
