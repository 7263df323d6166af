/*
 * A touch listener whose result comes from N6_2.a in mode 0 and from wa.a otherwise.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.N6_2;
import com.inmobi.media.wa;

public final class ViewTouchListener implements View.OnTouchListener {
    // Selects which handler each touch is forwarded to.
    public final int mode;

    public ViewTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The handler's boolean is returned unchanged, and it tells Android whether the touch was
        // consumed.
        switch (this.mode) {
            case 0:
                return N6_2.a(v, event);
            default:
                return wa.a(v, event);
        }
    }
}
