/*
 * Follow-up action given to the unlock dialog from the science page. It refreshes the weapon's row
 * in the adapter, then checks memory, because ScienceClickAction skipped that check before the
 * dialog. It then either logs a sci-fi page click and opens WeaponActivity, or logs the memory
 * failure.
 */
package weapon.ui.action;

import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.WeaponActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.fragment.ScienceFragment;

import app.analytics.GunEventLogger;
import app.frame.animation.WeaponHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScienceSelectAction extends Lambda implements Function0 {
    public final ScienceFragment fragment;
    public final Weapon weapon;

    public ScienceSelectAction(ScienceFragment fragment, Weapon weapon) {
        super(0);
        this.fragment = fragment;
        this.weapon = weapon;
    }

    @Override
    public Object invoke() {
        ScienceFragment fra = this.fragment;
        // The row is updated even when memory is too low to open the weapon.
        fra.adapter.updateItem(weapon);

        {
            if (WeaponHelper.INSTANCE.isMemoryEnough(ScienceFragment.getHostActivity(fragment))) {
                GunEventLogger.logSciFiPageClick(this.weapon);

                WeaponActivity.Companion.start(ScienceFragment.getHostActivity(fragment), this.weapon);
            } else {
                GunEventLogger.logMemoryCausedUnable(this.weapon);
            }

            return Unit.INSTANCE;
        }
    }
}
