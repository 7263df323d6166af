/*
 * Lets the user pick a countdown length in milliseconds with one-minute and five-second steps and
 * reports the outcome through onResult when the dialog closes. Each click runs in the activity's
 * lifecycleScope, plays a sound through timerModel (counterModel for start), logs an analytics
 * event, and then either changes the shown time via adjustTime and showTime or sets the flags that
 * dismiss reads. dismiss turns those flags into one onResult call and releases both sound models.
 * startWithTime resets the flags on every show, so a reused dialog starts clean.
 */
package app.dialogs

import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.common.ExecutorHolder
import app.notification.SoundEffect
import app.notification.adjustTime
import app.notification.formatTime
import app.util.CoroutineUtils
import app.weapon.ui.MultiFunction
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogBombTimerBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes

class BombTimerDialog(
    private val activity: WeaponActivity,
    private val onResult: MultiFunction
) : BaseBindingDialog(activity, 2131886394), View.OnClickListener {

    /**
     * Stays true until stop or start is pressed; if it is still true at dismiss, the close counts
     * as a plain close and "close" is logged.
     */
    private var canClose = true
    /**
     * Becomes true through start, or in dismiss when userCancelled holds and stop was not pressed.
     */
    private var resultSuccess = false
    /**
     * Taken from the clamped time at show and overwritten with the current time by start; it is
     * the third value given to onResult.
     */
    private var initialTimeMillis = 0L
    /**
     * Time currently displayed; after any showTime call it lies in 0..3_599_999.
     */
    private var timeMillis: Long = INITIAL_COUNT.toLong()

    /**
     * Supplied by startWithTime and cleared in dismiss whenever stop was pressed.
     */
    private var userCancelled: Boolean = false
    private var stopped: Boolean = false

    @Suppress("UNCHECKED_CAST")
    val timerModel: SoundEffect by lazy(ExecutorHolder(19) as () -> SoundEffect)
    @Suppress("UNCHECKED_CAST")
    private val counterModel: SoundEffect by lazy(ExecutorHolder(20) as () -> SoundEffect)

    override fun createBinding(): DialogBombTimerBinding =
        DialogBombTimerBinding.inflate(layoutInflater)

    override fun setupViews() {
        (binding as DialogBombTimerBinding).apply {
            arrayOf(
                ivTimerDecrement1,
                ivTimerIncremental1,
                ivTimerDecrement5,
                ivTimerIncremental5,
                ivTimerReset,
                ivTimerStop,
                ivTimerStart
            ).forEach {
                it.setOnClickListener(this@BombTimerDialog)
            }
        }
    }

    /**
     * Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 * 315
     * / 360 = 945 px.
     */
    override fun getWindowWidth(): Int =
        CoroutineUtils.screenWidth(activity) * 315 / 360

    override fun getWindowHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    companion object {
        /**
         * 5000 ms is both the value shown by a plain show and the value restored by reset;
         * INTERVAL is the five-second step.
         */
        private const val INITIAL_COUNT = 5000
        private const val INTERVAL = 5000L
    }

    /**
     * Stop takes precedence over userCancelled. For example, after startWithTime(t, true) a stop
     * press gives onResult(false, true, t), while a cancel with no button press gives
     * onResult(true, false, t).
     */
    override fun dismiss() {
        super.dismiss()
        if (canClose) {
            Analytics.logEvent("timer_click", "close")
        }
        if (stopped){
            userCancelled = false
        }
        if (userCancelled) {
            resultSuccess = true
        }
        onResult(resultSuccess, stopped, initialTimeMillis)
        timerModel.release2()
        counterModel.release2()
    }

    fun showTime(timeMillis: Long) {
        // Kept within the hour that adjustTime allows.
        this.timeMillis = timeMillis.coerceIn(0L, 3_599_999L)
        (binding as DialogBombTimerBinding).tvTimer.text = formatTime(this.timeMillis)
    }

    /**
     * Uses super.show rather than show, because this class's show calls back into startWithTime
     * and would recurse. Showing first also runs onCreate, so the binding exists before showTime
     * writes to tvTimer.
     */
    fun startWithTime(timeMillis: Long, userCancelled: Boolean) {
        super.show()
        showTime(timeMillis)
        initialTimeMillis = this.timeMillis
        canClose = true
        resultSuccess = false
        stopped = false
        this.userCancelled = userCancelled
    }

    override fun show() {
        startWithTime(INITIAL_COUNT.toLong(), false)
    }

    override fun onClick(view: View?) {
        // Runs as a coroutine because setVolumeSuspending suspends; the work is bound to the
        // activity's lifecycle.
        activity.lifecycleScope.launch {
            (binding as DialogBombTimerBinding).apply {
                when (view) {
                    ivTimerDecrement1 -> {
                        timeMillis.let {
                            timerModel.setVolumeSuspending()
                            Analytics.logEvent("timer_click", "minus_1m")
                            // Whatever adjustTime returns passes through showTime's clamp, so a
                            // result of -30_000 would show 0.
                            showTime(adjustTime(timeMillis, -1.minutes.inWholeMilliseconds))
                        }
                    }

                    ivTimerIncremental1 -> {
                        timeMillis.let {
                            timerModel.setVolumeSuspending()
                            Analytics.logEvent("timer_click", "add_1m")
                            showTime(adjustTime(timeMillis, 1.minutes.inWholeMilliseconds))
                        }
                    }

                    ivTimerDecrement5 -> {
                        timeMillis.let {
                            timerModel.setVolumeSuspending()
                            Analytics.logEvent("timer_click", "minus_5s")
                            showTime(adjustTime(timeMillis, -INTERVAL))
                        }
                    }

                    ivTimerIncremental5 -> {
                        timeMillis.let {
                            timerModel.setVolumeSuspending()
                            Analytics.logEvent("timer_click", "add_5s")
                            showTime(adjustTime(timeMillis, INTERVAL))
                        }
                    }

                    ivTimerReset -> {
                        timerModel.setVolumeSuspending()
                        Analytics.logEvent("timer_click", "refresh")
                        showTime(INITIAL_COUNT.toLong())
                    }

                    ivTimerStop -> {
                        timeMillis.let {
                            timerModel.setVolumeSuspending()
                            Analytics.logEvent("timer_click", "stop")
                            // Clearing canClose suppresses the "close" event, and stopped makes
                            // dismiss report a stop and drop userCancelled.
                            canClose = false
                            stopped = true
                            dismiss()
                        }
                    }

                    ivTimerStart -> {
                        timeMillis.let {
                            counterModel.setVolumeSuspending()
                            Analytics.logEvent("timer_click", "start")
                            // The time shown at this moment becomes initialTimeMillis, so onResult
                            // receives success, no stop and the chosen length.
                            resultSuccess = true
                            canClose = false
                            initialTimeMillis = timeMillis
                            dismiss()
                        }
                    }
                }
            }
        }
    }
}
