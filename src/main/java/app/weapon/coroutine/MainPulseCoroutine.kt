/*
 * A suspend function object: when the shared switchHomeBottomSound2 flag is on, it sets both
 * volume arguments of the activity's sound effect to 0.5; otherwise it does nothing.
 */
package app.weapon.coroutine

import app.core.AppHolder
import app.notification.SoundEffect
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

// 开关开启时以 0.5f, 0.5f 调用音效
class MainPulseCoroutine(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val switchHomeBottomSound2 = AppHolder.getInstance().switchHomeBottomSound2
        if (switchHomeBottomSound2) {
            // resourceHolder must be a SoundEffect here, or the cast throws ClassCastException.
            val soundEffect = activity.resourceHolder as SoundEffect
            soundEffect.setVolumeSuspending(0.5f, 0.5f)
        }
    }
}
