/*
 * Handles a click on a scene-list item. WeaponActionGroupViewHolder installs it as the
 * ScreenAdapter's onItemClick. invoke reads the clicked index as an int and passes a
 * SceneSelectAction to WeaponHelper.startAdLoad together with 200L. That action carries the
 * adapter, the index, the switchTransparent callback and the owning holder, so it can reach all of
 * them.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder;

import app.weapon.animation.SceneSelectAction;
import app.frame.animation.WeaponHelper;

import o.h0.b.l_2;
import o.h0.b.p_2;
import o.h0.c.o_2;
import o.z;

/* Item click handler of the scene list. */
public final class WeaponActionGroupViewHolder$SceneSelectListener extends o_2 implements p_2 {
    public final WeaponActionGroupViewHolder$ScreenAdapter $adapter;
    public final l_2<Boolean, z> $callback;
    public final WeaponActionGroupViewHolder this$0;

    @Override
    public Object invoke(Object index, Object viewHolder) {
        // The index arrives as an Object and is read through Number, so any boxed numeric type
        // works.
        int intValue = ((Number) index).intValue();
        WeaponHelper weaponHelper = WeaponHelper.INSTANCE;
        weaponHelper.startAdLoad(200L, new SceneSelectAction(this.$adapter, intValue, this.$callback, this.this$0));
        return z.a;
    }

    public WeaponActionGroupViewHolder$SceneSelectListener(WeaponActionGroupViewHolder$ScreenAdapter screenAdapter, l_2<? super Boolean, z> l_2, WeaponActionGroupViewHolder weaponActionGroupViewHolder) {
        super(2);
        this.$adapter = screenAdapter;
        this.$callback = (l_2<Boolean, z>) l_2;
        this.this$0 = weaponActionGroupViewHolder;
    }
}
