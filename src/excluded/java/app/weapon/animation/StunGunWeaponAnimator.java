/*
 * Drives stun gun and taser fire effects over the active-fire base class: a Lottie arc, an opening
 * overlay (a Lottie view for the stun gun, an image for the taser), an optional light overlay and
 * a shake animator whose repeats pace auto fire. fire() plays one discharge that fades out after a
 * delay, while startAutoFire() loops the effects and spends one bullet per shake cycle until
 * stopAutoFire() runs or the count is empty. Shared 100 ms fades are grouped into currentAnimSet,
 * so each new group cancels the last one. The reversing and openLooping flags, set by the fire
 * methods, steer the listeners the constructor attaches.
 */
package app.weapon.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.frame.animation.ViewUtilsKt;
import app.permission.PermissionUtils;
import app.util.DensityUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutGunShootActiveBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutMechanicalScienceArcBinding;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StunGunWeaponAnimator extends ActiveFireWidthBinder {
    /**
     * Each of these fades one view's alpha over 100 ms; only taserOpenShowAnim goes from 0 to 1,
     * and the other four go from 1 to 0 whatever their names say.
     */
    public final ObjectAnimator stunGunOpenShowAnim;
    public final ObjectAnimator stunGunShowAnim;
    public final ObjectAnimator taserOpenShowAnim;
    public final ObjectAnimator taserOpenHideAnim;
    public final ObjectAnimator stunGunLightShowAnim;
    /**
     * Group of fades last started by playShowAnimations or playHideAnimations; it is replaced on
     * each call and cancelled before the next group, in startAutoFire and in release2.
     */
    public AnimatorSet currentAnimSet;
    public final LayoutMechanicalScienceArcBinding arcBinding;
    public final ValueAnimator shakeAnimator;
    /**
     * True only from startAutoFire until stopAutoFire; while it is set, shake repeats spend
     * bullets and the fade start listeners leave the shake running.
     */
    public boolean reversing;
    /**
     * Set when auto fire starts the stun gun's one-pass opening; when that pass ends, the
     * lvOpenStun end listener clears it and switches the view to endless repeats instead of hiding
     * it.
     */
    public boolean openLooping;
    /** Stream of the loop sound that auto fire plays, stopped when auto fire ends. */
    public Integer loopStreamId;

    /**
     * The arc layout comes from a ViewStub, which can be inflated only once, so this constructor
     * must not run twice on the same layout. The listeners attached here read shakeAnimator and
     * the flags only when animations run, after construction has assigned them.
     */
    public StunGunWeaponAnimator(ActivityWeaponBinding activityWeaponMotionBinding, TechnologyGun weapon, LifecycleOwner owner, Function1<? super Integer, Unit> updateBulletCount, Function1<? super BulletReloadRequest, Unit> requestReloadBullets) {
        super(activityWeaponMotionBinding, weapon, owner, updateBulletCount, requestReloadBullets);
        LayoutMechanicalScienceArcBinding arcBinding = LayoutMechanicalScienceArcBinding.bind(((LayoutGunShootActiveBinding) binding).vsMechanicalScienceArc.inflate());
        this.arcBinding = arcBinding;
        ObjectAnimator stunGunShowAnim = ObjectAnimator.ofFloat(arcBinding.lvStunGun, "alpha", 1.0F, 0.0F);
        stunGunShowAnim.setDuration(100L);
        this.stunGunShowAnim = stunGunShowAnim;
        ObjectAnimator taserOpenShowAnim = ObjectAnimator.ofFloat(activityWeaponMotionBinding.ivOpenTaser, "alpha", 0.0F, 1.0F);
        taserOpenShowAnim.setDuration(100L);
        this.taserOpenShowAnim = taserOpenShowAnim;
        ObjectAnimator stunGunLightShowAnim = ObjectAnimator.ofFloat(activityWeaponMotionBinding.lvStunGunLight, "alpha", 1.0F, 0.0F);
        stunGunLightShowAnim.setDuration(100L);
        this.stunGunLightShowAnim = stunGunLightShowAnim;
        ObjectAnimator taserOpenHideAnim = ObjectAnimator.ofFloat(activityWeaponMotionBinding.ivOpenTaser, "alpha", 1.0F, 0.0F);
        taserOpenHideAnim.setDuration(100L);
        // When the delayed fade actually starts, it ends a single shot by stopping the fire sound,
        // the vibration and the shake. During auto fire reversing is true, so the shake keeps
        // running.
        taserOpenHideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (shakeAnimator.isRunning() && !reversing) {
                    stopSound(fireSoundId);
                    cancelVibration();
                    shakeAnimator.cancel();
                }
            }
        });
        this.taserOpenHideAnim = taserOpenHideAnim;
        this.currentAnimSet = new AnimatorSet();
        ObjectAnimator stunGunOpenShowAnim = ObjectAnimator.ofFloat(activityWeaponMotionBinding.lvOpenStun, "alpha", 1.0F, 0.0F);
        stunGunOpenShowAnim.setDuration(100L);
        // Same guard as on taserOpenHideAnim, here ending the stun gun's single shot.
        stunGunOpenShowAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (shakeAnimator.isRunning() && !reversing) {
                    stopSound(fireSoundId);
                    cancelVibration();
                    shakeAnimator.cancel();
                }
            }
        });
        this.stunGunOpenShowAnim = stunGunOpenShowAnim;
        // One cycle moves from 0 to -2 dp and back over the weapon's consecutive interval; each
        // repeat marks one interval and triggers the callback below.
        ValueAnimator shakeAnimator = ValueAnimator.ofFloat(0f, DensityUtils.dpToPx(-2f), 0f);
        shakeAnimator.setDuration(weapon.getConsecutiveInterval());
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Example with 10 bullets: startAutoFire spends one (9 left), and each repeat
                // spends one more until the tenth repeat finds 0, plays the empty sound and stops
                // auto fire. Outside auto fire each repeat only fires the flash.
                if (reversing) {
                    consumeBullet();
                } else if (weapon.isFlashEnabled()) {
                    Context context = StunGunWeaponAnimator.this.context;
                    // below API 23 the flash needs the camera permission
                    if (context.getPackageManager().hasSystemFeature("android.hardware.camera.flash") ? Build.VERSION.SDK_INT >= 23 || PermissionUtils.isGranted(context, "android.permission.CAMERA") : false) {
                        getVibratorHelper().flash(false);
                    }
                }
            }
        });
        this.shakeAnimator = shakeAnimator;
        LottieAnimationView lvStunGun = arcBinding.lvStunGun;
        // Hides the arc view whether its animation ends or is cancelled, so a cut-short discharge
        // leaves no arc showing.
        AnimatorListenerAdapter stunGunListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LottieAnimationView lvStunGun = arcBinding.lvStunGun;
                ViewUtilsKt.hide(lvStunGun);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                LottieAnimationView lvStunGun = arcBinding.lvStunGun;
                ViewUtilsKt.hide(lvStunGun);
            }
        };
        lvStunGun.g.c_3.b.add(stunGunListener);
        LottieAnimationView lvStunGunLight = activityWeaponMotionBinding.lvStunGunLight;
        LightAnimationListener lightListener = new LightAnimationListener(activityWeaponMotionBinding);
        lvStunGunLight.g.c_3.b.add(lightListener);
        LottieAnimationView lvOpenStun = activityWeaponMotionBinding.lvOpenStun;
        AnimatorListenerAdapter openStunListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Auto fire's one-pass opening has finished: the flag is cleared so this branch
                // runs once, the view loops with repeat count -1 (endless), and the early return
                // keeps it from being hidden.
                if (openLooping) {
                    openLooping = false;
                    LottieAnimationView lvOpenStun = activityWeaponMotionBinding.lvOpenStun;
                    ViewUtilsKt.show(lvOpenStun);
                    activityWeaponMotionBinding.lvOpenStun.setAlpha(1.0F);
                    activityWeaponMotionBinding.lvOpenStun.setSpeed(1.0F);
                    activityWeaponMotionBinding.lvOpenStun.g.q(27, 48);
                    activityWeaponMotionBinding.lvOpenStun.setRepeatCount(-1);
                    activityWeaponMotionBinding.lvOpenStun.g();
                    return;
                }
                LottieAnimationView lvOpenStun2 = activityWeaponMotionBinding.lvOpenStun;
                ViewUtilsKt.hide(lvOpenStun2);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                LottieAnimationView lvOpenStun = activityWeaponMotionBinding.lvOpenStun;
                ViewUtilsKt.hide(lvOpenStun);
            }
        };
        lvOpenStun.g.c_3.b.add(openStunListener);
    }

    @Override
    public void release2() {
        super.release2();
        // Both modes are cancelled, so the shared fades and the stun gun and taser specific ones
        // all stop.
        cancelAnimators(true);
        cancelAnimators(false);
        this.currentAnimSet.cancel();
        arcBinding.lvStunGun.clearAnimation();
        binding2.lvOpenStun.clearAnimation();
        binding2.lvStunGunLight.clearAnimation();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.State targetState) {
        ViewUtilsKt.dispatchStateChanged(this, source, targetState);
        // On resume with tracer on, the arc layout is shown but its arc view stays hidden until a
        // shot shows it; with tracer off the whole layout is hidden.
        if (targetState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (weapon.isTracerEnabled()) {
                ViewUtilsKt.showLayout(arcBinding);
                LottieAnimationView lvStunGun = arcBinding.lvStunGun;
                ViewUtilsKt.hide(lvStunGun);
            } else {
                ViewUtilsKt.hideLayout(arcBinding);
            }
        }
    }

    @Override
    public boolean fire() {
        // The base class decides whether a shot happens; the effects below run only when it does.
        boolean fired = super.fire();
        if (fired) {
            vibrateReload();
            reversing = false;
            if (shakeAnimator.isRunning()) {
                shakeAnimator.cancel();
            }
            // The shake is endless here too: for the stun gun and taser, the start listener of the
            // delayed opening fade stops it about 1000 ms later.
            shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            shakeAnimator.start();
            LottieAnimationView lvStunGun = arcBinding.lvStunGun;
            ViewUtilsKt.show(lvStunGun);
            arcBinding.lvStunGun.setAlpha(1.0F);
            arcBinding.lvStunGun.g.q(0, 30);
            arcBinding.lvStunGun.setRepeatCount(0);
            arcBinding.lvStunGun.g();
            // Weapons with any other name id get only the arc, the shake and the optional light.
            switch (weapon.getNameId()) {
                case R.string.stun_gun:
                    cancelAnimators(true);
                    LottieAnimationView lvOpenStun = binding2.lvOpenStun;
                    ViewUtilsKt.show(lvOpenStun);
                    binding2.lvOpenStun.setAlpha(1.0F);
                    binding2.lvOpenStun.setSpeed(1.0F);
                    binding2.lvOpenStun.setMinAndMaxProgress(0.0F, 1.0F);
                    binding2.lvOpenStun.setRepeatCount(0);
                    binding2.lvOpenStun.g();
                    // Start delays persist on these shared animators, so later groups started from
                    // stopAutoFire also wait whatever delay was set last.
                    stunGunOpenShowAnim.setStartDelay(1000L);
                    stunGunLightShowAnim.setStartDelay(1000L);
                    stunGunShowAnim.setStartDelay(1000L);
                    playShowAnimations();
                    break;
                case R.string.taser:
                    cancelAnimators(false);
                    ImageView ivOpenTaser = binding2.ivOpenTaser;
                    ViewUtilsKt.show(ivOpenTaser);
                    // Example: the taser image starts at alpha 0, taserOpenShowAnim (no delay set)
                    // fades it in over 100 ms, and at 1000 ms taserOpenHideAnim fades it out and
                    // stops the shake.
                    binding2.ivOpenTaser.setAlpha(0.0F);
                    taserOpenHideAnim.setStartDelay(1000L);
                    stunGunLightShowAnim.setStartDelay(1000L);
                    stunGunShowAnim.setStartDelay(1000L);
                    playHideAnimations(true);
                    break;
                default:
                    break;
            }
            // The light plays once (repeat count 0), and its listener hides it when it ends or is
            // cancelled.
            if (weapon.isAimAssistEnabled()) {
                LottieAnimationView lvStunGunLight = binding2.lvStunGunLight;
                ViewUtilsKt.show(lvStunGunLight);
                binding2.lvStunGunLight.setAlpha(1.0F);
                binding2.lvStunGunLight.setRepeatCount(0);
                binding2.lvStunGunLight.g();
            }
        }
        return fired;
    }

    @Override
    public void startAutoFire() {
        // With no bullets, consumeBullet has already played the empty sound and stopped auto fire,
        // so nothing starts.
        if (!consumeBullet()) {
            return;
        }
        // Set before the shake starts so that its first repeat already spends a bullet.
        reversing = true;
        // Drops a fade group still pending from an earlier fire(), so it cannot fade the views
        // during auto fire.
        currentAnimSet.cancel();
        shakeAnimator.cancel();
        shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shakeAnimator.start();
        LottieAnimationView lvStunGun = arcBinding.lvStunGun;
        ViewUtilsKt.show(lvStunGun);
        arcBinding.lvStunGun.setAlpha(1.0F);
        arcBinding.lvStunGun.setSpeed(1.0F);
        arcBinding.lvStunGun.g.q(17, 30);
        arcBinding.lvStunGun.setRepeatCount(-1);
        arcBinding.lvStunGun.g();
        vibrateReload();
        switch (weapon.getNameId()) {
            case R.string.stun_gun:
                cancelAnimators(true);
                LottieAnimationView lvOpenStun = binding2.lvOpenStun;
                ViewUtilsKt.show(lvOpenStun);
                binding2.lvOpenStun.setAlpha(1.0F);
                binding2.lvOpenStun.setSpeed(1.0F);
                binding2.lvOpenStun.g.q(0, 20);
                binding2.lvOpenStun.setRepeatCount(0);
                // Must be true before the one pass ends, so the end listener loops the overlay
                // instead of hiding it.
                openLooping = true;
                binding2.lvOpenStun.g();
                // Kept so that stopAutoFire can stop the looping stream.
                loopStreamId = playLoop(fireSoundId);
                break;
            case R.string.taser:
                cancelAnimators(false);
                ImageView ivOpenTaser = binding2.ivOpenTaser;
                ViewUtilsKt.show(ivOpenTaser);
                binding2.ivOpenTaser.setAlpha(0.0F);
                taserOpenShowAnim.start();
                // The taser plays the fire sound once, then keeps tasterSoundId looping as the
                // stored stream.
                playOnce(fireSoundId);
                loopStreamId = playLoop(tasterSoundId);
                break;
            default:
                break;
        }
        if (weapon.isAimAssistEnabled()) {
            LottieAnimationView lvStunGunLight = binding2.lvStunGunLight;
            ViewUtilsKt.show(lvStunGunLight);
            binding2.lvStunGunLight.setAlpha(1.0F);
            binding2.lvStunGunLight.setSpeed(1.0F);
            binding2.lvStunGunLight.setRepeatCount(-1);
            binding2.lvStunGunLight.g();
        }
    }

    @Override
    public void stopAutoFire() {
        // Clearing openLooping makes an opening pass that is still running hide at its end instead
        // of looping; clearing reversing lets the fade start listeners act again.
        super.stopAutoFire();
        reversing = false;
        openLooping = false;
        cancelVibration();
        shakeAnimator.cancel();
        // The stun gun fades its overlays out, and the taser fades its image out without the
        // fade-in because auto fire already showed it. Other name ids only stop the shake and
        // vibration here.
        switch (weapon.getNameId()) {
            case R.string.stun_gun:
                stopSound(loopStreamId);
                cancelAnimators(true);
                playShowAnimations();
                break;
            case R.string.taser:
                stopSound(loopStreamId);
                cancelAnimators(false);
                playHideAnimations(false);
                break;
        }
    }

    /**
     * Spends one bullet per call and returns whether one was available. Example: a count of 3
     * becomes 2 and the flash may fire, while a count of 0 plays the empty sound, keeps the count
     * at 0, stops auto fire and returns false.
     */
    public final boolean consumeBullet() {
        int bc = bulletCount;
        if (bc < 1) {
            playOnce(emptySoundId);
            setBulletCount(0);
            stopAutoFire();
            return false;
        }
        bc--;
        setBulletCount(bc);
        if (weapon.isFlashEnabled()) {
            Context context = this.context;
            // below API 23 the flash needs the camera permission
            if (context.getPackageManager().hasSystemFeature("android.hardware.camera.flash") ? Build.VERSION.SDK_INT >= 23 || PermissionUtils.isGranted(context, "android.permission.CAMERA") : false) {
                getVibratorHelper().flash(false);
            }
        }
        return true;
    }

    /**
     * The light and arc fades are cancelled in every mode; true adds the stun gun opening fade,
     * and false adds the two taser fades.
     */
    public final void cancelAnimators(boolean stunGunMode) {
        if (this.stunGunLightShowAnim.isRunning()) {
            this.stunGunLightShowAnim.cancel();
        }
        if (this.stunGunShowAnim.isRunning()) {
            this.stunGunShowAnim.cancel();
        }
        if (stunGunMode) {
            if (this.stunGunOpenShowAnim.isRunning()) {
                this.stunGunOpenShowAnim.cancel();
            }
        } else {
            if (this.taserOpenHideAnim.isRunning()) {
                this.taserOpenHideAnim.cancel();
            }
            if (this.taserOpenShowAnim.isRunning()) {
                this.taserOpenShowAnim.cancel();
            }
        }
    }

    /**
     * Builds a group from the stun gun opening fade plus the light fade (aim assist) and the arc
     * fade (tracer), cancels the last group and plays the new one together. The opening fade is
     * always added, so the list is never empty here. Example: aim assist on and tracer off give
     * two fades.
     */
    public final void playShowAnimations() {
        ArrayList list = new ArrayList();
        ObjectAnimator mStunGunOpenShowAni = this.stunGunOpenShowAnim;
        list.add(mStunGunOpenShowAni);
        if (weapon.isAimAssistEnabled()) {
            ObjectAnimator mStunGunLightShowAni = this.stunGunLightShowAnim;
            list.add(mStunGunLightShowAni);
        }
        if (weapon.isTracerEnabled()) {
            ObjectAnimator mStunGunShowAni = this.stunGunShowAnim;
            list.add(mStunGunShowAni);
        }
        this.currentAnimSet.cancel();
        if (!list.isEmpty()) {
            AnimatorSet set = new AnimatorSet();
            this.currentAnimSet = set;
            Animator[] animatorArr = (Animator[]) list.toArray(new Animator[0]);
            set.playTogether((Animator[]) Arrays.copyOf(animatorArr, animatorArr.length));
            set.start();
        }
    }

    /**
     * Works like playShowAnimations but is led by the taser fade-out; taser true also adds the
     * taser fade-in, as fire() does, while stopAutoFire passes false because the image is already
     * shown.
     */
    public final void playHideAnimations(boolean taser) {
        ArrayList list = new ArrayList();
        ObjectAnimator mTaserOpenHideAni = this.taserOpenHideAnim;
        list.add(mTaserOpenHideAni);
        if (weapon.isAimAssistEnabled()) {
            ObjectAnimator mStunGunLightShowAni = this.stunGunLightShowAnim;
            list.add(mStunGunLightShowAni);
        }
        if (weapon.isTracerEnabled()) {
            ObjectAnimator mStunGunShowAni = this.stunGunShowAnim;
            list.add(mStunGunShowAni);
        }
        if (taser) {
            ObjectAnimator mTaserOpenShowAni = this.taserOpenShowAnim;
            list.add(mTaserOpenShowAni);
        }
        this.currentAnimSet.cancel();
        if (!list.isEmpty()) {
            AnimatorSet set = new AnimatorSet();
            this.currentAnimSet = set;
            Animator[] animatorArr = (Animator[]) list.toArray(new Animator[0]);
            set.playTogether((Animator[]) Arrays.copyOf(animatorArr, animatorArr.length));
            set.start();
        }
    }
}
