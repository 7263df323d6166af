/*
 * Drives an ImageView along a measured path from a ValueAnimator. On each update the animated
 * fraction times length gives a distance, and getPosTan fills position with the point at that
 * distance. Its x and y become the view's translation, so fraction 0.25 with length 800 places it
 * 200 units along. The view is read from the Ref on every update.
 */
package app.weapon.animation;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

import kotlin.jvm.internal.Ref;

public final class PathStartAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Ref.ObjectRef imageView;
    public final float length;
    public final PathMeasure pathMeasure;
    public final float[] position;

    public PathStartAnimatorUpdateListener(PathMeasure pathMeasure, float length, float[] position, Ref.ObjectRef imageView) {
        this.pathMeasure = pathMeasure;
        this.length = length;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.pathMeasure.getPosTan(valueAnimator.getAnimatedFraction() * this.length, this.position, null);
        ((ImageView) this.imageView.element).setTranslationX(this.position[0]);
        ((ImageView) this.imageView.element).setTranslationY(this.position[1]);
    }
}
