/*
 * An animator listener whose four callbacks each only call the matching AnimatorListenerAdapter
 * method, so attaching it adds nothing beyond the adapter's empty default handlers.
 */
package app.weapon.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorListenerDefaults : AnimatorListenerAdapter() {

    public override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
    }

    public override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }

    public override fun onAnimationRepeat(animation: Animator) {
        super.onAnimationRepeat(animation)
    }

    public override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
    }
}
