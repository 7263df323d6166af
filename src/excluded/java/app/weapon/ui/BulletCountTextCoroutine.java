/*
 * Writes a bullet count into one of two total-count text views of a WeaponBulletsHolder's layout.
 * create copies the owner and count into a fresh instance. invoke runs that instance at once,
 * drops the body's result and returns the same shared value it passed in.
 */
package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponBulletsNumberBinding;

import java.util.List;

public final class BulletCountTextCoroutine extends y5.i_2 implements H5.n_2 {
    public final WeaponBulletsHolder owner;
    public final int bulletCount;

    public BulletCountTextCoroutine(WeaponBulletsHolder weaponBulletsHolder, int i, w5.c_2 continuation) {
        super(2, continuation);
        this.owner = weaponBulletsHolder;
        this.bulletCount = i;
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        WeaponBulletsHolder weaponBulletsHolder = this.owner;
        int i = this.bulletCount;
        return new BulletCountTextCoroutine(weaponBulletsHolder, i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BulletCountTextCoroutine bulletCountTextCoroutine = (BulletCountTextCoroutine) create((a7.C_2) obj, (w5.c_2) obj2);
        s5.A_2 unit = s5.A_2.a;
        bulletCountTextCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        // Four fixed resource ids. A weapon whose getNameId is among them always uses
        // tvBulletsNumberAll.
        List listOf = A7.d.K(new Integer[]{Integer.valueOf(2131821268), Integer.valueOf(2131821271), Integer.valueOf(2131821267), Integer.valueOf(2131821270)});
        WeaponBulletsHolder weaponBulletsHolder = this.owner;
        boolean contains = listOf.contains(Integer.valueOf(weaponBulletsHolder.weapon.getNameId()));
        int i = this.bulletCount;
        // The Other view is used only for a TimeBomb whose id is not listed. Any non-TimeBomb
        // weapon, or a TimeBomb with a listed id, writes to tvBulletsNumberAll. A count of 12
        // shows as "12".
        if (!contains && (weaponBulletsHolder.weapon instanceof TimeBomb)) {
            ((LayoutWeaponBulletsNumberBinding) weaponBulletsHolder.getBinding()).tvBulletsNumberAllOther.setText(String.valueOf(i));
        } else {
            ((LayoutWeaponBulletsNumberBinding) weaponBulletsHolder.getBinding()).tvBulletsNumberAll.setText(String.valueOf(i));
        }
        return s5.A_2.a;
    }
}
