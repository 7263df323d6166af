/*
 * Item-click listener for the science list that casts the tapped item to Weapon and passes a
 * ScienceClickAction for it, with 200L, to WeaponHelper.startAdLoad.
 */
package weapon.ui.action;

import com.valdefen.simulator.lightsaber.gunsound.weapon.adapter.RvGunDisplayAdapter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.fragment.ScienceFragment;

import app.frame.animation.WeaponHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScienceItemClickListener extends Lambda implements Function2 {
    public final ScienceFragment fragment;

    public ScienceItemClickListener(ScienceFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object item, Object viewHolder) {
        Weapon weapon = (Weapon)item;
        RvGunDisplayAdapter.ViewHolder holder = (RvGunDisplayAdapter.ViewHolder)viewHolder;
        // ScienceClickAction takes the weapon first and the fragment second, the reverse of the
        // other click actions.
        WeaponHelper.INSTANCE.startAdLoad(200L, new ScienceClickAction(weapon, fragment));
        return Unit.INSTANCE;
    }
}
