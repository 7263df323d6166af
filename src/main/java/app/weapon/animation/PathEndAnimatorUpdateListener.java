/*
 * Moves an ImageView along a path while a ValueAnimator runs. Each update turns the animated
 * fraction into a distance (fraction times length) and asks PathMeasure.getPosTan for the point
 * there. It applies that point as translations; for example, fraction 0.5 with length 400 uses the
 * point 200 units along. The position array is overwritten on every update.
 */
package app.weapon.animation;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

import kotlin.jvm.internal.Ref;

public final class PathEndAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Ref.ObjectRef imageView;
    public final float length;
    public final PathMeasure pathMeasure;
    public final float[] position;

    public PathEndAnimatorUpdateListener(PathMeasure pathMeasure, float length, float[] position, Ref.ObjectRef imageView) {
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
