/*
 * Builds the loading spinner for UnlockDialog: ivLoad rotates linearly from 0 to 359 degrees every
 * 3333 ms, looping. UnlockDialog passes this factory to its lazy rotateAnimator holder.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SpinAnimatorFactory extends Lambda implements Function0 {
    public final UnlockDialog dialog;

    public SpinAnimatorFactory(UnlockDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    // Endless rotation of the loading indicator
    @Override
    public Object invoke() {
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(UnlockDialog.getBinding(this.dialog).ivLoad, "rotation", 0.0f, 359.0f);
        ofFloat.setDuration(3333L);
        // -1 is ValueAnimator.INFINITE, so the spin never ends by itself.
        ofFloat.setRepeatCount(-1);
        ofFloat.setInterpolator(new LinearInterpolator());
        return ofFloat;
    }
}
