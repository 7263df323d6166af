/*
 * SpineGunController2 variant that plays the energy cannon effect only for four specific message
 * strings and turns vibration off. createEffect compares the incoming string with four localized
 * string resources. On a match it hands an EnergyCannonEffectJob to CoroutineDispatch and returns
 * that result. Any other string, including null, returns Unit with no effect.
 */
package app.weapon.ui;

import android.content.Context;
import app.coroutine.CoroutineDispatch;
import app.media.SpineStateController;
import kotlin.jvm.functions.Function1;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SpineGunEffectController extends SpineGunController2 {
    /**
     * effectCount is not read or written in this class.
     */
    public int effectCount;

    public SpineGunEffectController(SpineGunActivity activity, ActivitySpineGunBinding binding, Weapon weapon,
            SpineGunActivity activity1, Function1<Integer, Unit> loopSound, Function1<FireState, Object> callback,
            SpineStateController animationState) {
        super(activity, binding, weapon, activity1, loopSound, callback, animationState);
    }

    @Override
    public final Object createEffect(SpineStateController state, String str, Continuation continuation) {
        // The four resource strings are loaded on every call, so they follow the current locale of
        // the context.
        String[] messages = new String[4];
        Context context = this.getContext();
        messages[0] = context.getString(2131821256);
        messages[1] = context.getString(2131821255);
        messages[2] = context.getString(2131821257);
        messages[3] = context.getString(2131821258);
        // Only these messages trigger the energy cannon effect.
        if (java.util.Arrays.asList(messages).contains(str)) {
            return CoroutineDispatch.INSTANCE.dispatchTask((kotlin.jvm.functions.Function2) new EnergyCannonEffectJob(this, state, null), continuation);
        }
        return Unit.INSTANCE;
    }

    /**
     * Overridden to return Unit at once, so this controller never vibrates.
     */
    @Override
    public final Object runVibration(Continuation continuation) {
        return Unit.INSTANCE;
    }
}
