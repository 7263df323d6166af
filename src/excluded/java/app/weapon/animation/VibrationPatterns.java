/*
 * Kotlin no-argument lambda, shared as INSTANCE, whose invoke builds a new WeaponVibrations each
 * call. WeaponController wraps it in lazyNone, so the patterns are created on first use.
 */
package app.weapon.animation;

import app.weapon.util.WeaponVibrations;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VibrationPatterns extends Lambda implements Function0 {
    public static final VibrationPatterns INSTANCE = new VibrationPatterns();

    public VibrationPatterns() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new WeaponVibrations();
    }
}
