/*
 * Deferred click handler for an armory item. When WeaponHelper reports enough memory for the host
 * activity, it logs an apps_select_click event tagged armory and opens WeaponActivity for the
 * weapon; otherwise it only logs the memory-caused failure. It checks no lock state, unlike the
 * machine and science actions.
 */
package weapon.ui.action;

import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.WeaponActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.fragment.MyFragment;

import app.analytics.GunEventLogger;
import app.frame.animation.WeaponHelper;
import app.log.GLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArmoryClickAction extends Lambda implements Function0 {
    public final MyFragment fragment;
    public final Weapon weapon;

    public ArmoryClickAction(MyFragment fragment, Weapon weapon) {
        super(0);
        this.fragment = fragment;
        this.weapon = weapon;
    }

    @Override
    public Object invoke() {
        if (WeaponHelper.INSTANCE.isMemoryEnough(MyFragment.getHostActivity(fragment))) {
            GLog.log("apps_select_click", "armory");

            WeaponActivity.Companion.start(MyFragment.getHostActivity(fragment), this.weapon);
        } else {
            GunEventLogger.logMemoryCausedUnable(this.weapon);
        }

        return Unit.INSTANCE;
    }
}
