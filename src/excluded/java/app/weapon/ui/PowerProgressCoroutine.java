package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponBulletsNumberBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view.KnobProgressBar;

import java.util.List;

/**
 * Shows the clip count and sets both progress views to the distance from the count to the knob's
 * maximum.
 */
public final class PowerProgressCoroutine extends y5.i_2 implements H5.n_2 {
    public final WeaponBulletsHolder owner;
    public final int bulletCount;

    public PowerProgressCoroutine(WeaponBulletsHolder weaponBulletsHolder, int i, w5.c_2 continuation) {
        super(2, continuation);
        this.owner = weaponBulletsHolder;
        this.bulletCount = i;
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        return new PowerProgressCoroutine(this.owner, this.bulletCount, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PowerProgressCoroutine) create((a7.C_2) obj, (w5.c_2) obj2)).invokeSuspend(s5.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        WeaponBulletsHolder weaponBulletsHolder = this.owner;
        int progressMax = ((LayoutWeaponBulletsNumberBinding) weaponBulletsHolder.getBinding()).kpbBulletsNumber.getProgressMax();
        int i = this.bulletCount;
        // With a maximum of 30 and 12 bullets this gives 18. Nothing clamps it, so a count above
        // the maximum gives a negative value.
        final int i2 = progressMax - i;
        ((LayoutWeaponBulletsNumberBinding) weaponBulletsHolder.getBinding()).powerView.setProgress(i2);
        // Both views receive the same value, so they stay in step.
        KnobProgressBar.refreshProgress(((LayoutWeaponBulletsNumberBinding) weaponBulletsHolder.getBinding()).kpbBulletsNumber, i2);
        List listOf = A7.d.K(new Integer[]{Integer.valueOf(2131821268), Integer.valueOf(2131821271), Integer.valueOf(2131821267), Integer.valueOf(2131821270)});
        Weapon weapon = weaponBulletsHolder.weapon;
        // Uses the same text-view routing as BulletCountTextCoroutine. The label shows the raw
        // count, not the computed gap.
        if (!listOf.contains(Integer.valueOf(weapon.getNameId())) && (weapon instanceof TimeBomb)) {
            ((LayoutWeaponBulletsNumberBinding) weaponBulletsHolder.getBinding()).tvBulletsNumberInCartridgeClipOther.setText(String.valueOf(i));
        } else {
            ((LayoutWeaponBulletsNumberBinding) weaponBulletsHolder.getBinding()).tvBulletsNumberInCartridgeClip.setText(String.valueOf(i));
        }
        return s5.A_2.a;
    }
}
