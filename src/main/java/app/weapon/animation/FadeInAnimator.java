/*
 * Builds, on first call, a 420 ms animator that fades faivBoomBg from fully transparent to opaque;
 * BombController holds it in a Lazy, so one instance is reused and restarted on every shot.
 */
package app.weapon.animation;

import android.animation.ObjectAnimator;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FadeInAnimator extends Lambda implements Function0 {
    public final ActivityWeaponBinding binding;

    @Override
    public Object invoke() {
        final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.binding.faivBoomBg, "alpha", 0.0f, 1.0f);
        ofFloat.setDuration(420L);
        return ofFloat;
    }

    public FadeInAnimator(final ActivityWeaponBinding binding) {
        super(0);
        this.binding = binding;
    }
}
