package effects

import android.animation.ObjectAnimator
import android.view.View

/** View animations of the roulette screen. */
object ViewEffects {
    /** Fades the view out from where it stands, over the 800 ms it faded in with. */
    @JvmStatic
    fun play(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", view.alpha, 0f).setDuration(800L).start()
    }
}
