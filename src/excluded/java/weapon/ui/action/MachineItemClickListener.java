/*
 * Item-click listener for the machine list that casts the tapped item to Weapon and hands a
 * MachineClickAction for it, with 200L, to WeaponHelper.startAdLoad, which receives the page logic
 * as its action.
 */
package weapon.ui.action;

import com.valdefen.simulator.lightsaber.gunsound.weapon.adapter.RvGunDisplayAdapter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.fragment.MachineFragment;

import app.frame.animation.WeaponHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MachineItemClickListener extends Lambda implements Function2 {
    public final MachineFragment fragment;

    public MachineItemClickListener(MachineFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object item, Object viewHolder) {
        Weapon weapon = (Weapon)item;
        // Both casts throw ClassCastException if the adapter passes other types.
        RvGunDisplayAdapter.ViewHolder holder = (RvGunDisplayAdapter.ViewHolder)viewHolder;
        WeaponHelper.INSTANCE.startAdLoad(200L, new MachineClickAction(fragment, weapon));
        return Unit.INSTANCE;
    }
}
