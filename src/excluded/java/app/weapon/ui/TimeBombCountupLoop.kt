package app.weapon.ui

import android.text.format.DateUtils
import app.coroutine.CoroutineDispatch
import app.notification.addClamped
import app.notification.formatTime
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombSBinding

/**
 * 正计时：时间增加一秒并刷新显示
 */
class TimeBombCountupLoop(private val TBCount: TimeBombController) {
    suspend operator fun invoke() {
        // The dispatch runs before the one-second increment, and the sound plays only after the
        // text is refreshed.
        CoroutineDispatch.dispatch(NotifyDefaultChangedCoroutine(TBCount))
        TBCount.mDefaultTimeoutMillis = addClamped(TBCount.mDefaultTimeoutMillis, DateUtils.SECOND_IN_MILLIS)
        (TBCount.controlBinding as LayoutTimeBombSBinding).tvTimer.text = formatTime(6, false, TBCount.mDefaultTimeoutMillis)
        TBCount.playSound(TBCount.endFlashTime)
    }
}
