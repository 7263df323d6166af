/*
 * Re-enters SplashContent on the stored activity when its Compose scope restarts: invoke takes the
 * Composer from its first argument, ignores the second, passes along the stored changed flags and
 * always returns Unit.
 */
package app.weapon.coroutine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashComposeActivity;

import H5.Function2;
import s5.Unit;

public final class SplashContentComposable implements Function2 {
    public final SplashComposeActivity activity;
    public final int changed;

    public SplashContentComposable(SplashComposeActivity splashComposeActivity, int i) {
        this.activity = splashComposeActivity;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        // Bit 0 is ORed in before updateChangedFlags, so a stored value of 4 is sent on as
        // updateChangedFlags(5).
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.activity.SplashContent(composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
