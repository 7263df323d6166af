/*
 * Two-argument item-click listener for the armory list that wraps each tapped weapon in an
 * ArmoryClickAction and passes it, with 200L, to WeaponHelper.startAdLoad.
 */
package weapon.ui.action;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseAdapter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.fragment.MyFragment;

import app.frame.animation.WeaponHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ArmoryItemClickListener extends Lambda implements Function2 {
    public final MyFragment fragment;

    public ArmoryItemClickListener(MyFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object item, Object viewHolder) {
        Weapon weapon = (Weapon)item;
        // Either cast throws ClassCastException if the adapter passes another type.
        BaseAdapter.BaseViewHolder holder = (BaseAdapter.BaseViewHolder)viewHolder;
        WeaponHelper.INSTANCE.startAdLoad(200L, new ArmoryClickAction(this.fragment, weapon));
        return Unit.INSTANCE;
    }
}
