/*
 * Popup for setting a bomb timer delay in milliseconds, shown in tvTimer and changed by one-minute
 * and five-second buttons, a reset, a stop and a start. Every change goes through updateDelay,
 * which clamps at zero and redraws the text. Start copies delayMillis into confirmedDelay before
 * dismissing. restoreWindow logs a close event unless stop or start cleared closeLogEnabled, then
 * passes confirmedDelay to delayCallback. saveWindowState puts confirmedDelay back to 0 and
 * re-arms closeLogEnabled, so each round reports only its own start.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;

import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.WeaponActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogBombTimerBinding;

import app.analytics.Analytics;
import app.frame.animation.BombButtonTracker;
import app.frame.animation.WeaponHelper;
import app.popup.BaseActivityPopup;
import app.popup.support.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class BombTimerDialog extends BaseActivityPopup<DialogBombTimerBinding, WeaponActivity> {
    /**
     * Holds the delay accepted by the start button; it stays 0 after saveWindowState until start
     * is pressed again.
     */
    public long confirmedDelay;
    public final Function1<Long, Unit> delayCallback;
    /**
     * Stays true until stop or start is pressed, so only other ways of leaving the popup are
     * logged as "close".
     */
    public boolean closeLogEnabled;
    /**
     * Current delay in milliseconds, kept at zero or above by updateDelay; starts at the 5000 ms
     * default.
     */
    public long delayMillis;

    @SuppressWarnings("unchecked")
    public BombTimerDialog(WeaponActivity mActivity, Function1<? super Long, Unit> delaySetCallback) {
        super(mActivity);
        this.delayCallback = (Function1<Long, Unit>) delaySetCallback;
        this.closeLogEnabled = true;
        this.delayMillis = 5000L;
    }

    @Override
    public View[] getAnchorViews() {
        DialogBombTimerBinding dialogBombTimerBinding = getBinding();
        // onClickView compares the clicked view against each of these seven buttons.
        ImageView[] imageViewArr = new ImageView[7];
        imageViewArr[0] = dialogBombTimerBinding.ivTimerDecrement1;
        imageViewArr[1] = dialogBombTimerBinding.ivTimerIncremental1;
        imageViewArr[2] = dialogBombTimerBinding.ivTimerDecrement5;
        imageViewArr[3] = dialogBombTimerBinding.ivTimerIncremental5;
        imageViewArr[4] = dialogBombTimerBinding.ivTimerReset;
        imageViewArr[5] = dialogBombTimerBinding.ivTimerStop;
        imageViewArr[6] = dialogBombTimerBinding.ivTimerStart;
        return imageViewArr;
    }

    @Override
    public int getPopupWidth() {
        // Width is 315/360 of the screen width; on a 1080 px screen that is 1080 * 315 / 360 = 945
        // px, and multiplying first keeps integer precision.
        return CoroutineUtils.INSTANCE.getScreenWidth() * 315 / 360;
    }

    @Override
    public float getBackgroundAlpha() {
        return 0.2f;
    }

    @Override
    public void onClickView(View view) {
        DialogBombTimerBinding dialogBombTimerBinding = getBinding();
        if (view.equals(dialogBombTimerBinding.ivTimerDecrement1)) {
            BombButtonTracker.Sound.play(BombButtonTracker.Sound.BombCommonBtn, 0, 1, null);
            Analytics.logEvent("timer_click", "minus_1m");
            // Each step passes the current delay and a signed offset of 60000 ms or 5000 ms to
            // WeaponHelper.addTime; any negative result is raised to 0 by updateDelay, e.g. 30000
            // - 60000 is stored as 0.
            updateDelay(WeaponHelper.addTime(WeaponHelper.INSTANCE, this.delayMillis, -60000L, 0L, 0L, 12));
        } else if (view.equals(dialogBombTimerBinding.ivTimerIncremental1)) {
            BombButtonTracker.Sound.play(BombButtonTracker.Sound.BombCommonBtn, 0, 1, null);
            Analytics.logEvent("timer_click", "add_1m");
            updateDelay(WeaponHelper.addTime(WeaponHelper.INSTANCE, this.delayMillis, 60000L, 0L, 0L, 12));
        } else if (view.equals(dialogBombTimerBinding.ivTimerDecrement5)) {
            BombButtonTracker.Sound.play(BombButtonTracker.Sound.BombCommonBtn, 0, 1, null);
            Analytics.logEvent("timer_click", "minus_5s");
            updateDelay(WeaponHelper.addTime(WeaponHelper.INSTANCE, this.delayMillis, -5000L, 0L, 0L, 12));
        } else if (view.equals(dialogBombTimerBinding.ivTimerIncremental5)) {
            BombButtonTracker.Sound.play(BombButtonTracker.Sound.BombCommonBtn, 0, 1, null);
            Analytics.logEvent("timer_click", "add_5s");
            updateDelay(WeaponHelper.addTime(WeaponHelper.INSTANCE, this.delayMillis, 5000L, 0L, 0L, 12));
        } else if (view.equals(dialogBombTimerBinding.ivTimerReset)) {
            BombButtonTracker.Sound.play(BombButtonTracker.Sound.BombCommonBtn, 0, 1, null);
            Analytics.logEvent("timer_click", "refresh");
            // Reset returns to the same 5000 ms default that show uses.
            updateDelay(5000L);
        } else if (view.equals(dialogBombTimerBinding.ivTimerStop)) {
            BombButtonTracker.Sound.play(BombButtonTracker.Sound.BombCommonBtn, 0, 1, null);
            Analytics.logEvent("timer_click", "stop");
            // Stop leaves confirmedDelay untouched, so the callback receives whatever it held
            // before, 0 after saveWindowState.
            this.closeLogEnabled = false;
            dismissPopup();
        } else if (view.equals(dialogBombTimerBinding.ivTimerStart)) {
            BombButtonTracker.Sound.play(BombButtonTracker.Sound.BombStartBtn, 0, 1, null);
            Analytics.logEvent("timer_click", "start");
            this.closeLogEnabled = false;
            // Captures the delay at the moment of start; it reaches delayCallback when
            // restoreWindow runs.
            this.confirmedDelay = this.delayMillis;
            dismissPopup();
        }
    }

    @Override
    public void show() {
        // A plain show always starts from 5000 ms and drops the last value; showWithDelay opens
        // with a chosen delay instead.
        updateDelay(5000L);
        super.show();
    }

    @Override
    public void restoreWindow() {
        super.restoreWindow();
        if (this.closeLogEnabled) {
            Analytics.logEvent("timer_click", "close");
        }
        // Reports the started delay, or 0 when the timer was not started
        this.delayCallback.invoke(this.confirmedDelay);
    }

    @Override
    public void saveWindowState() {
        super.saveWindowState();
        this.confirmedDelay = 0L;
        this.closeLogEnabled = true;
    }

    public final void updateDelay(long millis) {
        // Negative input is stored as 0, e.g. -5000 becomes 0, so neither the text nor a started
        // delay goes below zero.
        this.delayMillis = RangesKt.coerceAtLeast(millis, 0L);
        getBinding().tvTimer.setText(WeaponHelper.formatTime(WeaponHelper.INSTANCE, this.delayMillis, null, 2));
    }

    public final void showWithDelay(long millis) {
        updateDelay(millis);
        super.show();
    }
}
