package backend

import android.view.View
import com.badlogic.gdx.backends.android.SpineActivity

/** Puts the immersive flags back whenever the system bars change. */
class ImmersiveListener(@JvmField val activity: SpineActivity<*, *>) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        activity.applyImmersiveMode(activity.immersiveMode)
    }
}
