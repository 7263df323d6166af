/*
 * A shared no-argument action that only logs a "flash_none" click on the settings page and changes
 * no setting.
 */
package app.ui.listener;

import app.analytics.EventLogger;
import o.h0.b.a;
import o.h0.c.o_2;
import o.z;

public final class FlashNoneAction extends o_2 implements a {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final FlashNoneAction INSTANCE = new FlashNoneAction();

    public FlashNoneAction() {
        super(0);
    }

    @Override public Object invoke() {
        EventLogger.logEvent("setting_page_click", "flash_none");
        return z.a;
    }
}
