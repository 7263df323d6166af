package app.media2;

import app.config.AdConfig;
import app.hub.MultiTypeHolder;
import app.support.CallbackHub;

import java.util.ArrayList;

/**
 * Setting of the app-open ad: its unit, the loading dialog, the activities it is not shown over
 * and how it is shown when the app comes back to the front.
 */
public class AdUnitConfig extends AdConfig {
    public MultiTypeHolder entry;
    public String slot = "";
    /** A loaded app-open ad expires after four hours. */
    public long expireMillis = 4 * 60 * 60 * 1000L;
    public boolean immersive;
    public boolean resumeShowEnabled = true;
    /** Layout of the loading dialog; -1 means no dialog. */
    public int loadingLayoutId = -1;
    public int dialogLayoutId = -1;
    /** -1 gives the dialogs a full-screen window. */
    public int windowStyle = -1;
    public CallbackHub dialogController;
    public MediaSession mediaSession;
    public final ArrayList<Class> excludedActivities = new ArrayList<>();

    public AdUnitConfig(MultiTypeHolder unit, String slot) {
        super(unit);
        this.entry = unit;
        this.slot = slot;
    }
}
