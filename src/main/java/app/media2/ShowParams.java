package app.media2;

import android.app.Dialog;

import app.hub.MultiTypeHolder;

/**
 * Show request of an app-open ad. mode 0 shows at once; mode 1 first shows dialog for delay ms;
 * manual marks a show the user asked for.
 */
public class ShowParams {
    public final MultiTypeHolder entry;
    public final String slot;
    public final Dialog dialog;
    public final long delay;
    public final int mode;
    public final boolean manual;
    public final boolean immersive;

    public ShowParams(MultiTypeHolder entry, String slot, Dialog dialog, long delay, int mode, boolean manual, boolean immersive) {
        this.entry = entry;
        this.slot = slot;
        this.dialog = dialog;
        this.delay = delay;
        this.mode = mode;
        this.manual = manual;
        this.immersive = immersive;
    }
}
