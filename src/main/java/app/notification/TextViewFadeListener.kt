/*
 * When the animation ends, passes both text views to fadeOut. The start, cancel and repeat events
 * do nothing.
 */
package app.notification

import android.animation.Animator
import android.widget.TextView

class TextViewFadeListener(

    private val firstView: TextView,

    private val secondView: TextView

) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {

        fadeOut(firstView)
        fadeOut(secondView)


    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
