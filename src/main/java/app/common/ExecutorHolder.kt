package app.common

import android.media.AudioAttributes
import android.media.SoundPool
import com.valdefen.simulator.lightsaber.gunsound.weapon.adapter.RvShootEffectAdapter

/**
 * Small builders and actions picked by kind, handed to lazy and to callbacks as a function.
 * Kind 8: the flash setting's "camera permission refused" action, which has nothing more to do.
 * Kind 16: the settings screen's effect-style adapter.
 * Kind 21: the reload dialog's ad state, never read (nothing to build).
 * Kind 7: the camera whose torch the flashlight drives below API 23.
 * Kind 9: a sound effect's SoundPool.
 * Kinds 19 and 20: the timer dialog's button click and start sounds.
 */
class ExecutorHolder(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        7 -> android.hardware.Camera.open()
        8 -> Unit
        9 -> SoundPool.Builder().setMaxStreams(10).setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
        ).build()
        19 -> app.notification.SoundEffect("weaponsound/bomb/bomb_common_btn.MP3")
        20 -> app.notification.SoundEffect("weaponsound/bomb/bomb_start_btn.ogg")
        21 -> Unit
        16 -> RvShootEffectAdapter()
        else -> error("ExecutorHolder has no kind $kind")
    }
}
