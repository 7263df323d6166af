/*
 * Plays an arc-and-lightning effect around each shot, on top of the inherited firing logic. The
 * constructor inflates the arc layout, builds a fade animator for the lightning view and
 * strikeAnimator, a dip-and-return cycle, and wires listeners that hide each Lottie view when it
 * ends or is cancelled. strikeAnimator's start runs flash, lightning and fade-in; each repeat
 * spends a bullet through tryShoot; its end fades out and plays the particle burst. fire runs one
 * cycle, startAutoFire repeats cycles until bullets run out or stopAutoFire clears the repeat
 * count, and release2 stops everything.
 */
package app.weapon.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutActiveFireTechnologyScienceArcBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutGunShootActiveBinding;

import app.permission.PermissionStatus;
import app.frame.animation.ViewUtilsKt;
import app.weapon.util.DisplayUtils;
import app.frame.animation.TorchController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Controlador da animação de disparo com arco e relâmpago
public final class WeaponLightningController extends ActiveFireWidthBinder {

    /**
     * Bindings das LottieAnimationViews usadas no efeito de relâmpago.
     */
    public final LayoutActiveFireTechnologyScienceArcBinding lightningBinding;

    /**
     * Animação do alfa (0.0F a 1.0F) do relâmpago.
     */
    public final ObjectAnimator lightningAnimator;

    /**
     * Animação que conduz cada ciclo de disparo; cada repetição dispara de novo.
     */
    public final ValueAnimator strikeAnimator;

    public WeaponLightningController(ActivityWeaponBinding activityWeaponMotionBinding, TechnologyGun mWeapon, LifecycleOwner owner,
            Function1<? super Integer, Unit> updateBulletCount, Function1<? super ReloadRequest, Unit> requestReloadBullets) {
        super(activityWeaponMotionBinding, mWeapon, owner, updateBulletCount, requestReloadBullets);
        // The cast requires activeBinding to be a LayoutGunShootActiveBinding, and the stub is
        // inflated once here, so each controller owns one arc layout.
        LayoutActiveFireTechnologyScienceArcBinding binding = LayoutActiveFireTechnologyScienceArcBinding.bind(((LayoutGunShootActiveBinding) activeBinding).vsActiveFireTechnologyScienceArc
                .inflate());
        lightningBinding = binding;
        // Alpha runs 0 to 1 over the weapon's effect duration; it is started when a strike starts
        // and reversed when it ends, fading the lightning back out.
        ObjectAnimator animator = ObjectAnimator.ofFloat(lightningBinding.lavLightning, "alpha", new float[]{0.0F, 1.0F});
        animator.setDuration(mWeapon.getEffectDuration());
        lightningAnimator = animator;
        // One cycle goes 0, then dpToPx(-2), then 0: a brief 2 dp dip and return fed to
        // ArcUpdateListener, with the same duration as the fade so both stay in step.
        ValueAnimator animator2 = ValueAnimator.ofFloat(0.0F, DisplayUtils.dpToPx(-2.0F), 0.0F);
        animator2.setDuration(mWeapon.getEffectDuration());
        animator2.addUpdateListener(new ArcUpdateListener(this, activityWeaponMotionBinding));
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                WeaponLightningController.this.lightningBinding.lavFlash.cancelAnimation();
                WeaponLightningController.this.lightningBinding.lavParticle.cancelAnimation();
                WeaponLightningController.this.lightningBinding.lavLightning.cancelAnimation();
                if (WeaponLightningController.this.lightningAnimator.isRunning()) {
                    WeaponLightningController.this.lightningAnimator.cancel();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                WeaponLightningController.this.lightningBinding.lavFlash.cancelAnimation();
                WeaponLightningController.this.lightningBinding.lavLightning.cancelAnimation();
                WeaponLightningController.this.lightningAnimator.reverse();
                LottieAnimationView lavParticle = WeaponLightningController.this.lightningBinding.lavParticle;
                ViewUtilsKt.show(lavParticle);
                WeaponLightningController.this.lightningBinding.lavParticle.playAnimation();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                WeaponLightningController.this.tryShoot();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                LottieAnimationView lavFlash = WeaponLightningController.this.lightningBinding.lavFlash;
                ViewUtilsKt.show(lavFlash);
                WeaponLightningController.this.lightningBinding.lavFlash.playAnimation();
                LottieAnimationView lavLightning = WeaponLightningController.this.lightningBinding.lavLightning;
                ViewUtilsKt.show(lavLightning);
                WeaponLightningController.this.lightningBinding.lavLightning.playAnimation();
                WeaponLightningController.this.lightningAnimator.start();
            }
        });
        strikeAnimator = animator2;
        LottieAnimationView lavParticle = lightningBinding.lavParticle;
        // Each of the three Lottie views is hidden when its animation ends or is cancelled, which
        // is why every play call above is preceded by a show.
        AnimatorListenerAdapter particleListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                LottieAnimationView lavParticle = WeaponLightningController.this.lightningBinding.lavParticle;
                ViewUtilsKt.hide(lavParticle);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LottieAnimationView lavParticle = WeaponLightningController.this.lightningBinding.lavParticle;
                ViewUtilsKt.hide(lavParticle);
            }
        };
        lavParticle.addAnimatorListener(particleListener);
        LottieAnimationView lavFlash = lightningBinding.lavFlash;
        AnimatorListenerAdapter flashListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                LottieAnimationView lavFlash = WeaponLightningController.this.lightningBinding.lavFlash;
                ViewUtilsKt.hide(lavFlash);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LottieAnimationView lavFlash = WeaponLightningController.this.lightningBinding.lavFlash;
                ViewUtilsKt.hide(lavFlash);
            }
        };
        lavFlash.addAnimatorListener(flashListener);
        LottieAnimationView lavLightning = lightningBinding.lavLightning;
        AnimatorListenerAdapter lightningListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                LottieAnimationView lavLightning = WeaponLightningController.this.lightningBinding.lavLightning;
                ViewUtilsKt.hide(lavLightning);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LottieAnimationView lavLightning = WeaponLightningController.this.lightningBinding.lavLightning;
                ViewUtilsKt.hide(lavLightning);
            }
        };
        lavLightning.addAnimatorListener(lightningListener);
    }

    @Override
    public void release2() {
        super.release2();
        strikeAnimator.cancel();
        lightningAnimator.cancel();
        lightningBinding.lavFlash.cancelAnimation();
        lightningBinding.lavLightning.cancelAnimation();
        lightningBinding.lavParticle.cancelAnimation();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.State targetState) {
        ViewUtilsKt.dispatchStateChanged(this, source, targetState);
        if (targetState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (config.isEffectEnabled()) {
                ViewUtilsKt.showArcEffects(lightningBinding);
            } else {
                ViewUtilsKt.hideArcEffects(lightningBinding);
            }
        }
    }

    @Override
    public boolean fire() {
        boolean fired = super.fire();
        if (fired) {
            if (strikeAnimator.isRunning()) {
                strikeAnimator.cancel();
            }
            strikeAnimator.setRepeatCount(0);
            strikeAnimator.start();
        }
        return fired;
    }

    @Override
    public void startAutoFire() {
        if (!tryShoot()) {
            return;
        }
        if (strikeAnimator.isRunning()) {
            strikeAnimator.cancel();
        }
        strikeAnimator.setRepeatCount(-1);
        strikeAnimator.start();
    }

    @Override
    public void stopAutoFire() {
        super.stopAutoFire();
        strikeAnimator.setRepeatCount(0);
    }

    /**
     * Consome uma bala e dispara; sem balas, para o disparo automático e retorna false.
     */
    public final boolean tryShoot() {
        int bulletCount = this.bulletCount;
        // Any count below 1, including a negative one, is stored as 0 with the empty state; the
        // strike animator is told not to repeat, but its running cycle is not cancelled.
        if (bulletCount < 1) {
            setShootState(emptyState);
            setBulletCount(0);
            super.stopAutoFire();
            strikeAnimator.setRepeatCount(0);
            return false;
        }
        // For example, 5 bullets becomes 4, stored before the shooting state is set and onShoot
        // runs.
        bulletCount--;
        setBulletCount(bulletCount);
        setShootState(shootingState);
        onShoot();
        if (config.isFlashEnabled()) {
            Context context = this.context;
            // The torch flashes only with the flash setting on and a camera flash present; below
            // API 23 it also needs the CAMERA permission per PermissionStatus, while from API 23
            // no permission is checked here.
            if (context.getPackageManager().hasSystemFeature("android.hardware.camera.flash")
                    ? Build.VERSION.SDK_INT >= 23 ? true : PermissionStatus.isGranted(context, "android.permission.CAMERA") : false) {
                TorchController.flash(getScope(), false, 1, null);
            }
        }
        return true;
    }
}
