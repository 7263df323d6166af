/*
 * A deferred call that passes an owner, a key-event callback, a delay, a flag and options to
 * com.inmobi.media.a0_2.a, choosing the Activity or the View overload by mode.
 */
package app.callback;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.oa;

public final class DismissRunnable implements Runnable {
    // 0 treats the callback as an Activity, anything else as a View.
    public final int mode;
    /**
     * All fields are fixed at construction and passed unchanged on each run.
     */
    public final com.inmobi.media.a0_2 owner;
    public final KeyEvent.Callback view;
    public final long delay;
    public final boolean flag;
    public final oa options;

    public DismissRunnable(com.inmobi.media.a0_2 owner, KeyEvent.Callback view, long delay, boolean flag, oa options, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
        this.delay = delay;
        this.flag = flag;
        this.options = options;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mode 0 casts view to Activity, which throws ClassCastException for a
                // non-Activity; every other mode casts it to View.
                com.inmobi.media.a0_2.a(this.owner, (Activity) this.view, this.delay, this.flag, this.options);
                return;
            default:
                com.inmobi.media.a0_2.a(this.owner, (View) this.view, this.delay, this.flag, this.options);
                return;
        }
    }
}
