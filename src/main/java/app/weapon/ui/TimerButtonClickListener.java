/*
 * Handles clicks on the time-bomb control buttons, with one listener per button and kind choosing
 * the action. Refresh and the four adjust actions work only when the bomb is not waiting to start
 * and its progress is at least 1. They log a timer_click event if the app is started, write a new
 * default timeout, show it in tvTimer, and launch a matching job on the bomb's scope. Start and
 * stop run whatever the bomb's state.
 */
package app.weapon.ui;

import android.view.View;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombNBinding;

import app.analytics.Analytics;
import app.notification.UtilsKt;
import app.reflect.DensityUtil;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TimerButtonClickListener implements View.OnClickListener {
   /**
    * 0 start, 1 refresh, 2 stop, 3 minus a minute, 4 plus a minute, 5 minus a second, and any
    * other value plus a second.
    */
   public final int kind;
   public final TimeBombController bombFragment;

   public TimerButtonClickListener(TimeBombController bombFragment, int kind) {
      this.kind = kind;
      this.bombFragment = bombFragment;
   }

   @Override
   public final void onClick(View view) {
      TimeBombController bomb = this.bombFragment;
      switch (this.kind) {
         case 0:
            // This check only decides whether the start click is logged. startPendingTask runs
            // even while a start is pending or progress is below 1.
            if (!bomb.isPendingStart() && bomb.getProgress() >= 1) {
               if (WeaponApplication.isStarted) {
                  Analytics.logEvent("timer_click", "start");
               }
            }
            BombControlBase.startPendingTask(bomb);
            return;
         case 1:
            // The same condition is tested twice: first for logging, then for the reset itself.
            if (!bomb.isPendingStart() && bomb.getProgress() >= 1) {
               if (WeaponApplication.isStarted) {
                  Analytics.logEvent("timer_click", "refresh");
               }
            }
            if (!bomb.isPendingStart() && bomb.getProgress() >= 1) {
               // Refresh sets the default timeout to 0 ms. The text then reads the value back
               // through the getter, which requires the control binding to be a
               // LayoutTimeBombNBinding, or the cast throws.
               bomb.setDefaultTimeoutMillis(0L);
               ((LayoutTimeBombNBinding) bomb.getControlBinding()).tvTimer.setText(bomb.formatTime(bomb.getDefaultTimeoutMillis()));
               TimerRefreshJob refreshJob = new TimerRefreshJob(bomb, null);
               // EmptyCoroutineContext adds nothing to the scope's context, and
               // CoroutineStart.DEFAULT schedules the job at once. It starts only after the text
               // is updated.
               BuildersKt.launch(bomb.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, refreshJob);
            }
            return;
         case 2:
            if (WeaponApplication.isStarted) {
               Analytics.logEvent("timer_click", "stop");
            }
            // Stop has no gate: it logs whenever the app is started and always calls stopTimer
            // with true.
            bomb.stopTimer(true);
            return;
         case 3:
            if (!bomb.isPendingStart() && bomb.getProgress() >= 1) {
               if (WeaponApplication.isStarted) {
                  Analytics.logEvent("timer_click", "minus_1m");
               }
               // The change key is the weapon name followed by _DEFAULT_CHANGED. getWeapon must
               // return a Bomb or this cast throws.
               String key = ((Bomb) bomb.getWeapon()).getName() + "_DEFAULT_CHANGED";
               DensityUtil.notifyChanged(bomb.getContext(), key);
               Lazy utilsState = UtilsKt.stringBuilder;
               // The delta is in milliseconds, and -60000 is one minute. adjustTime gets the
               // current default and the delta, and its result becomes the new default that
               // tvTimer shows next.
               bomb.setDefaultTimeoutMillis(UtilsKt.adjustTime(bomb.getDefaultTimeoutMillis(), -60000L));
               ((LayoutTimeBombNBinding) bomb.getControlBinding()).tvTimer.setText(bomb.formatTime(bomb.getDefaultTimeoutMillis()));
               TimerMinusMinuteJob minusMinuteJob = new TimerMinusMinuteJob(bomb, null);
               BuildersKt.launch(bomb.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, minusMinuteJob);
            }
            return;
         case 4:
            if (!bomb.isPendingStart() && bomb.getProgress() >= 1) {
               if (WeaponApplication.isStarted) {
                  Analytics.logEvent("timer_click", "add_1m");
               }
               String key = ((Bomb) bomb.getWeapon()).getName() + "_DEFAULT_CHANGED";
               DensityUtil.notifyChanged(bomb.getContext(), key);
               Lazy utilsState = UtilsKt.stringBuilder;
               // Plus 60000 ms, one minute. Otherwise the same flow as the minute-minus case: key
               // notification, setter, text, then the job.
               bomb.setDefaultTimeoutMillis(UtilsKt.adjustTime(bomb.getDefaultTimeoutMillis(), 60000L));
               ((LayoutTimeBombNBinding) bomb.getControlBinding()).tvTimer.setText(bomb.formatTime(bomb.getDefaultTimeoutMillis()));
               TimerAddMinuteJob addMinuteJob = new TimerAddMinuteJob(bomb, null);
               BuildersKt.launch(bomb.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, addMinuteJob);
            }
            return;
         case 5:
            if (!bomb.isPendingStart() && bomb.getProgress() >= 1) {
               if (WeaponApplication.isStarted) {
                  Analytics.logEvent("timer_click", "minus_1s");
               }
               String key = ((Bomb) bomb.getWeapon()).getName() + "_DEFAULT_CHANGED";
               DensityUtil.notifyChanged(bomb.getContext(), key);
               Lazy utilsState = UtilsKt.stringBuilder;
               // Minus 1000 ms, one second. The same order of setter, text and job as the other
               // adjust cases.
               bomb.setDefaultTimeoutMillis(UtilsKt.adjustTime(bomb.getDefaultTimeoutMillis(), -1000L));
               ((LayoutTimeBombNBinding) bomb.getControlBinding()).tvTimer.setText(bomb.formatTime(bomb.getDefaultTimeoutMillis()));
               TimerMinusSecondJob minusSecondJob = new TimerMinusSecondJob(bomb, null);
               BuildersKt.launch(bomb.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, minusSecondJob);
            }
            return;
         default:
            // Every kind from 6 upward lands here and adds a second, so an unmapped kind behaves
            // as plus one second.
            if (!bomb.isPendingStart() && bomb.getProgress() >= 1) {
               if (WeaponApplication.isStarted) {
                  Analytics.logEvent("timer_click", "add_1s");
               }
               String key = ((Bomb) bomb.getWeapon()).getName() + "_DEFAULT_CHANGED";
               DensityUtil.notifyChanged(bomb.getContext(), key);
               Lazy utilsState = UtilsKt.stringBuilder;
               // Plus 1000 ms, one second, passed through adjustTime like the other deltas.
               bomb.setDefaultTimeoutMillis(UtilsKt.adjustTime(bomb.getDefaultTimeoutMillis(), 1000L));
               ((LayoutTimeBombNBinding) bomb.getControlBinding()).tvTimer.setText(bomb.formatTime(bomb.getDefaultTimeoutMillis()));
               TimerAddSecondJob addSecondJob = new TimerAddSecondJob(bomb, null);
               BuildersKt.launch(bomb.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, addSecondJob);
            }
            return;
      }
   }
}
