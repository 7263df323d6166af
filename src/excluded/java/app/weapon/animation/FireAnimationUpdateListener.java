/*
 * Drives a fire animation frame by frame for ActiveFireTechnologyGunController. Each update
 * silences the owner's current sound stream and slides the gun layout down by marginPx scaled by
 * the animated value. Once the value passes one third, it starts the owner's flash animator and
 * launches a GunFireHideTask coroutine.
 */
package app.weapon.animation;

import android.animation.ValueAnimator;

import app.base.utils.CoroutineUtils;
import app.frame.animation.ViewUtilsKt;

public final class FireAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ActiveFireTechnologyGunController owner;

    public FireAnimationUpdateListener(ActiveFireTechnologyGunController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // stop the sound stream that is still playing
        Integer streamId = owner.streamId;
        if (streamId != null) {
            owner.getSoundPool().stop(streamId);
        }
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue instanceof Float) {
            float value = ((Float) animatedValue).floatValue();
            // The offset grows linearly with the value; for example, marginPx 30 and value 0.5
            // give a translation of 15 px.
            owner.getLayoutGunParent().setTranslationY(owner.marginPx * value);

            // Checking isRunning keeps later frames above the threshold from restarting the flash
            // and launching another hide task while the flash plays.
            if (value > 0.3333333F
                    && !((ValueAnimator) owner.mFlashBg.getValue()).isRunning()
            ) {
                ViewUtilsKt.requireMessage(value, "mGunFireHideAni ");
                ((ValueAnimator) owner.mFlashBg.getValue()).start();
                // mask 3: default context and start mode
                CoroutineUtils.INSTANCE.launch(
                        CoroutineUtils.INSTANCE.createScope(p.a.s0.b),
                        null,
                        null,
                        new GunFireHideTask(owner, null),
                        3,
                        null
                );
            }
        }
    }
}
