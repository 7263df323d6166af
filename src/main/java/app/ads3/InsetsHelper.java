/*
 * Each method is a one-line wrapper over a window-insets API added in API 30; FullScreenAdDialog
 * calls setDecorFitsWindow only behind such a version check.
 */
package app.ads3;

import android.graphics.Insets;
import android.os.CancellationSignal;
import android.view.Window;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

public abstract class InsetsHelper {

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static void noOp() {
        // no-op
    }

    public static void setDecorFitsWindow(Window window) {
        window.setDecorFitsSystemWindows(true);
    }

    public static void applyInsetsAndAlpha(WindowInsetsAnimationController controller, Insets insets) {
        // Alpha 1 keeps the bars fully opaque, and fraction 0 marks the start of the animation.
        controller.setInsetsAndAlpha(insets, 1f, 0f);
    }

    public static void controlInsetsAnimation(WindowInsetsController windowInsetsController, int types,
                                              CancellationSignal cancellationSignal, WindowInsetsAnimationControlListener listener)
    {
        // Duration -1 means no preset duration, and the null interpolator leaves timing to the
        // caller.
        windowInsetsController.controlWindowInsetsAnimation(types, -1, null, cancellationSignal, listener);
    }
}
