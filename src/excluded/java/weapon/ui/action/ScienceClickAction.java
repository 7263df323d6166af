/*
 * Deferred click handler for a science-page weapon. Unlike the machine page, the lock check comes
 * before the memory check: a weapon for which isUnlocked is true shows the unlock dialog, with a
 * ScienceSelectAction to follow, whatever the memory. Otherwise it logs a sci-fi page click and
 * opens WeaponActivity when memory suffices, or logs the memory failure.
 */
package weapon.ui.action;

import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.WeaponActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.fragment.ScienceFragment;

import app.analytics.GunEventLogger;
import app.dialog.UnlockDialog;
import app.frame.animation.WeaponHelper;
import app.frame.animation.WeaponUnlockHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScienceClickAction extends Lambda implements Function0 {
    public final Weapon weapon;
    public final ScienceFragment fragment;

    public ScienceClickAction(Weapon weapon, ScienceFragment that) {
        super(0);
        this.weapon = weapon;
        fragment = that;
    }

    @Override
    public Object invoke() {
        if (WeaponUnlockHelper.isUnlocked(this.weapon)) {

            GunEventLogger.logLockGunClick(this.weapon);

            UnlockDialog dialog = ScienceFragment.getHostActivity(fragment).getUnlockDialog();

            Weapon clicked = this.weapon;

            // The memory check for this path is left to ScienceSelectAction.
            dialog.showWeapon(clicked, new ScienceSelectAction(fragment, clicked));


        } else if (WeaponHelper.INSTANCE.isMemoryEnough(ScienceFragment.getHostActivity(fragment))) {
            GunEventLogger.logSciFiPageClick(this.weapon);

            WeaponActivity.Companion.start(ScienceFragment.getHostActivity(fragment), this.weapon);
        } else {
            GunEventLogger.logMemoryCausedUnable(this.weapon);
        }

        return Unit.INSTANCE;
    }
}
