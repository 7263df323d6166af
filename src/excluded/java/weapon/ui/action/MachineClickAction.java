/*
 * Deferred click handler for a machine-page weapon, which checks memory first and only logs the
 * failure when memory is too low. Otherwise it logs a machine_page_click event, except for the
 * none_gun name. It then either shows the host's unlock dialog, with a MachineSelectAction to run
 * from it, or opens WeaponActivity directly.
 */
package weapon.ui.action;

import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.WeaponActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.fragment.MachineFragment;

import app.analytics.GunEventLogger;
import app.dialog.UnlockDialog;
import app.frame.animation.WeaponHelper;
import app.frame.animation.WeaponUnlockHelper;
import app.log.GLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MachineClickAction extends Lambda implements Function0 {
    public final MachineFragment fragment;
    public final Weapon weapon;

    public MachineClickAction(MachineFragment fragment, Weapon weapon) {
        super(0);
        this.fragment = fragment;
        this.weapon = weapon;
    }

    @Override
    public Object invoke() {
        if (WeaponHelper.INSTANCE.isMemoryEnough(MachineFragment.getHostActivity(fragment))) {
            if (!this.weapon.getAnalyticsName().equals("none_gun")) {
                String analyticsName = this.weapon.getAnalyticsName();
                GLog.log("machine_page_click", analyticsName);

            }

            // A true result from isUnlocked is the branch that logs a lock-gun click and shows the
            // dialog; false opens the weapon at once.
            if (WeaponUnlockHelper.isUnlocked(this.weapon)) {
                GunEventLogger.logLockGunClick(this.weapon);

                UnlockDialog dialog = MachineFragment.getHostActivity(fragment).getUnlockDialog();

                Weapon clicked = this.weapon;
                // The dialog receives the follow-up action; when and whether it runs is up to
                // UnlockDialog.
                dialog.showWeapon(clicked, new MachineSelectAction(fragment, clicked));
            } else {
                WeaponActivity.Companion.start(MachineFragment.getHostActivity(fragment), this.weapon);
            }
        } else {
            GunEventLogger.logMemoryCausedUnable(this.weapon);
        }

        return Unit.INSTANCE;
    }
}
