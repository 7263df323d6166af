/*
 * Runs one count-up tick of the time bomb. It dispatches NotifyDefaultChangedCoroutine before
 * changing the value, then adds 1000 ms to defaultTimeoutMillis through adjustTime.
 */
package app.weapon.ui

import android.text.format.DateUtils
import app.coroutine.CoroutineDispatch
import app.notification.adjustTime as addClamped
import app.notification.formatTime
import app.sound.play
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombSBinding

/**
 * 正计时：时间增加一秒并刷新显示
 */
class TimeBombCountupLoop(private val TBCount: TimeBombController) {
    suspend operator fun invoke() {
        CoroutineDispatch.dispatch(NotifyDefaultChangedCoroutine(TBCount, null))
        // controlBinding must be a LayoutTimeBombSBinding, or the cast on the next line throws.
        TBCount.defaultTimeoutMillis = addClamped(TBCount.defaultTimeoutMillis, DateUtils.SECOND_IN_MILLIS)
        (TBCount.controlBinding as LayoutTimeBombSBinding).tvTimer.text = formatTime(TBCount.defaultTimeoutMillis, false)
        TBCount.play(TBCount.endFlashTime)
    }
}
