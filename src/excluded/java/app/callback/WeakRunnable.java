/*
 * A Runnable that passes a stored weak reference to N7_2.b in mode 0 and to N7_2.a in every other
 * mode.
 */
package app.callback;

import com.inmobi.media.N7_2;

import java.lang.ref.WeakReference;

public final class WeakRunnable implements Runnable {
    // Selects which handler the reference is passed to.
    public final int mode;
    public final WeakReference reference;

    public WeakRunnable(int mode, WeakReference reference) {
        this.mode = mode;
        this.reference = reference;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                N7_2.b(this.reference);
                return;
            default:
                N7_2.a(this.reference);
                return;
        }
    }
}
