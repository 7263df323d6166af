/*
 * An animator update listener that forwards each frame, with a stored target and view, to N0_2.a
 * or N0_2.b depending on mode.
 */
package app.callback;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.N0_2;
import com.inmobi.media.s7_2;

public final class ViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    // Selects which handler each update is forwarded to.
    public final int mode;
    public final s7_2 target;
    public final View view;

    public ViewAnimationListener(s7_2 target, View view, int mode) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Mode 0 goes to N0_2.a, and every other value goes to N0_2.b.
        switch (this.mode) {
            case 0:
                N0_2.a(this.target, this.view, animation);
                return;
            default:
                N0_2.b(this.target, this.view, animation);
                return;
        }
    }
}
