/*
 * Updates a WeaponBulletsHolder's bullet display from a clip count. The power view and the knob
 * bar both get the knob bar's maximum minus the count. The count itself goes into one of two
 * in-clip text views. invoke runs the body at once through a fresh copy from create.
 */
package app.weapon.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponBulletsNumberBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view.KnobProgressBar;

import java.util.List;

public final class PowerProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeaponBulletsHolder owner;
    public final int bulletCount;

    public PowerProgressCoroutine(WeaponBulletsHolder weaponBulletsHolder, int bulletCount, Continuation continuation) {
        super(2, continuation);
        this.owner = weaponBulletsHolder;
        this.bulletCount = bulletCount;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PowerProgressCoroutine(this.owner, this.bulletCount, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PowerProgressCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        WeaponBulletsHolder weaponBulletsHolder = this.owner;
        int progressMax = ((LayoutWeaponBulletsNumberBinding) weaponBulletsHolder.getViewBinding()).kpbBulletsNumber.getProgressMax();
        int bulletCount = this.bulletCount;
        // A maximum of 30 and a count of 12 give 18 for both views. A count above the maximum
        // gives a negative value, which is passed on as it is.
        final int remaining = progressMax - bulletCount;
        ((LayoutWeaponBulletsNumberBinding) weaponBulletsHolder.getViewBinding()).powerView.setProgress(remaining);
        ((LayoutWeaponBulletsNumberBinding) weaponBulletsHolder.getViewBinding()).kpbBulletsNumber.refreshProgress(remaining);
        // Same four resource ids as in the total-count view. A listed name id always picks
        // tvBulletsNumberInCartridgeClip.
        List listOf = java.util.Arrays.asList(new Integer[]{Integer.valueOf(2131821268), Integer.valueOf(2131821271), Integer.valueOf(2131821267), Integer.valueOf(2131821270)});
        Weapon weapon = weaponBulletsHolder.getWeapon();
        // The Other view is used only for a TimeBomb whose name id is not listed. The text shows
        // the count, not the remaining value.
        if (!listOf.contains(Integer.valueOf(weapon.getNameId())) && (weapon instanceof TimeBomb)) {
            ((LayoutWeaponBulletsNumberBinding) weaponBulletsHolder.getViewBinding()).tvBulletsNumberInCartridgeClipOther.setText(String.valueOf(bulletCount));
        } else {
            ((LayoutWeaponBulletsNumberBinding) weaponBulletsHolder.getViewBinding()).tvBulletsNumberInCartridgeClip.setText(String.valueOf(bulletCount));
        }
        return Unit.INSTANCE;
    }
}
