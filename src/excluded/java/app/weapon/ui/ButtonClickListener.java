/*
 * Routes clicks on the time bomb's buttons by action code: 0 starts the pending task, 1 launches
 * the countdown loop and any other value launches the count-up loop. Each branch logs a
 * timer_click analytics event only when the bomb is idle, has at least one second left and
 * analytics are enabled.
 */
package app.weapon.ui;

import android.view.View;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

public final class ButtonClickListener implements View.OnClickListener {
    public final TimeBombController bomb;
    public final int action;

    public ButtonClickListener(TimeBombController timeBomb, int action) {
        this.action = action;
        this.bomb = timeBomb;
    }

    @Override
    public void onClick(View v) {
        // Any action other than 0 or 1, such as 2 or -1, falls to the add-second branch.
        switch (action) {
            case 0:
                onClick(bomb);
                break;
            case 1:
                onMinusSecondClick(bomb);
                break;
            default:
                onAddSecondClick(bomb);
                break;
        }
    }

    /**
     * Start always reaches startPendingTask, even when the bomb is running or has zero seconds;
     * only the analytics event depends on those checks.
     */
    void onClick(TimeBombController bomb) {
        if (!bomb.isRunning) {
            if (bomb.remainingSeconds >= 1) {
                if (WeaponApplication.analyticsEnabled) {
                    app.analytics.Analytics.logEvent("timer_click", "start");
                }
            }
        }

        BombControlBase.startPendingTask(bomb);
    }

    void onAddSecondClick(TimeBombController bomb) {
        if (!bomb.isRunning) {
            if (bomb.remainingSeconds >= 1) {
                if (WeaponApplication.analyticsEnabled) {
                    app.analytics.Analytics.logEvent("timer_click", "add_1s");
                }
            }
            // The loop is handed to a7.E_2.z with the bomb's scope only when the bomb is idle with
            // at least one second, so remainingSeconds 0 launches nothing.
            if (!bomb.isRunning && bomb.remainingSeconds >= 1) {
                a7.E_2.z(bomb.scope, null, null, new TimeBombCountupLoop(bomb, null), 3);
            }
        }
    }

    void onMinusSecondClick(TimeBombController bomb) {
        if (!bomb.isRunning) {
            if (bomb.remainingSeconds >= 1) {
                if (WeaponApplication.analyticsEnabled) {
                    app.analytics.Analytics.logEvent("timer_click", "minus_1s");
                }
            }

            if (!bomb.isRunning && bomb.remainingSeconds >= 1) {
                a7.E_2.z(bomb.scope, null, null, new TimeBombCountdownLoop(bomb, null), 3);
            }
        }
    }
}
