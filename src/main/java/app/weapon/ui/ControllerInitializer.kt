package app.weapon.ui

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Handler
import android.os.Vibrator
import app.notification.SafeHandler
import kotlinx.coroutines.launch

/**
 * Lazy initializers of a WeaponController: 0 its SoundPool, 1 the Vibrator (null when the device
 * has none), 2 the handler whose messages drive the repeat fire (101, 102).
 */
class ControllerInitializer(private val controller: WeaponController, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> SoundPool.Builder()
            .setMaxStreams(10)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            .build()
        1 -> controller.context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        // Each message runs the controller's handleMessage for its what (DelayTask).
        // what is read now: the message is recycled once the callback returns.
        else -> SafeHandler(controller.context, controller.activity, Handler.Callback { msg ->
            val what = msg.what
            controller.scope.launch { DelayTask(controller, what).run() }
            true
        })
    }
}
