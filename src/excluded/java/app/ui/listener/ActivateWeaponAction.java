/*
 * Wraps a WeaponActivity as a no-argument action: invoking it activates the activity's current
 * active view holder and returns z.a.
 */
package app.ui.listener;

import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.WeaponActivity;

import o.h0.b.a;
import o.h0.c.l_2;
import o.z;

// Function reference to WeaponActivity.active()
public final class ActivateWeaponAction extends l_2 implements a {
    public ActivateWeaponAction(Object obj) {
        super(0, obj, WeaponActivity.class, "active", "active()V", 0);
    }

    @Override
    public Object invoke() {
        ((WeaponActivity) this.receiver).getActiveViewHolder().activate();
        return z.a;
    }
}
