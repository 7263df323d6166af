/*
 * Follow-up action given to the unlock dialog from the machine page. It refreshes the weapon's row
 * in the fragment's adapter and then opens WeaponActivity for it.
 */
package weapon.ui.action;

import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.WeaponActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.fragment.MachineFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MachineSelectAction extends Lambda implements Function0 {
    public final MachineFragment fragment;
    public final Weapon weapon;

    public MachineSelectAction(MachineFragment fragment, Weapon weapon) {
        super(0);
        this.fragment = fragment;
        this.weapon = weapon;
    }

    @Override
    public Object invoke() {
        MachineFragment fra = this.fragment;
        fra.adapter.updateItem(weapon);
        // No memory check here, because MachineClickAction made it before showing the dialog.
        WeaponActivity.Companion.start(MachineFragment.getHostActivity(fragment), this.weapon);
        return Unit.INSTANCE;
    }
}
