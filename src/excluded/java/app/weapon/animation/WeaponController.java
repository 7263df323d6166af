/*
 * Base for a weapon's shoot screen on the shoot-active layout. It owns a SoundPool with four
 * preloaded sounds, lazily built torch controller, vibrator and vibration patterns, and a
 * SafeHandler whose callback is handleMessage. Firing goes through fire, which spends one bullet
 * via setBulletCount; that method reports every new count to the onBulletCountChanged callback.
 * Auto-fire repeats by posting message 101, which handleMessage turns back into startAutoFire
 * until the magazine is empty or stopAutoFire clears it. Touch handling goes to a
 * PullDownTouchListener for a TimeBomb and a TapTouchListener otherwise. release2 frees the pool
 * and the torch controller.
 */
package app.weapon.animation;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.permission.PermissionHelper;
import app.weapon.base.BaseBindingItem;
import app.weapon.base.ext.CoroutineUtils;
import app.frame.animation.SafeHandler;
import app.frame.animation.TorchController;
import app.frame.animation.ViewUtilsKt;
import app.frame.animation.WeaponCatalog;
import app.frame.animation.WeaponHelper;
import app.weapon.util.WeaponVibrations;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutGunShootActiveBinding;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class WeaponController<W extends Weapon> extends BaseBindingItem<W, LayoutGunShootActiveBinding> {
    public final ActivityWeaponBinding binding2;
    /**
     * Sound ids from SoundPool.load in the constructor. playOnce and playLoop accept them as
     * nullable and do nothing for null.
     */
    public Integer emptySoundId;
    public Integer reloadSoundId;
    /**
     * Built on the first getSoundPool call, which the constructor itself makes while loading
     * sounds.
     */
    public final Lazy soundPool$delegate;
    public int fireSoundId;
    public int tasterSoundId;
    public final SafeHandler handler;
    public boolean isReady;
    /**
     * Starts at 0, so fire only plays the empty sound until setBulletCount supplies a positive
     * count. It never goes negative because setBulletCount clamps.
     */
    public int bulletCount;
    public final Function1<BulletReloadRequest, Unit> onReloadRequested;
    public Float cachedDelay;
    public boolean isLoaded;
    public final W weapon;
    public final Lazy vibratorHelper$delegate;
    public final Lazy vibrator$delegate;
    public final Lazy vibrationPatterns$delegate;
    /**
     * Called with the new count on every setBulletCount, including when the value has not changed.
     */
    public final Function1<Integer, Unit> onBulletCountChanged;
    

    public WeaponController(ActivityWeaponBinding activityWeaponMotionBinding, W mWeapon, LifecycleOwner owner, Function1<? super Integer, Unit> updateBulletCount, Function1<? super BulletReloadRequest, Unit> requestReloadBullets) {
        super(activityWeaponMotionBinding.layoutGunShootActive, owner);

        Intrinsics.checkNotNullParameter(activityWeaponMotionBinding, "activityWeaponMotionBinding");
        Intrinsics.checkNotNullParameter(mWeapon, "mWeapon");
        Intrinsics.checkNotNullParameter(updateBulletCount, "updateBulletCount");
        Intrinsics.checkNotNullParameter(requestReloadBullets, "requestReloadBullets");

        LayoutGunShootActiveBinding layoutGunShootActive = activityWeaponMotionBinding.layoutGunShootActive;
        Intrinsics.checkNotNullExpressionValue(layoutGunShootActive, "layoutGunShootActive");
        // Order matters here: weapon is assigned before the first getSoundPool call, because the
        // pool's lazy builder reads weapon.getMagazineCapacity(). Moving that assignment below the
        // sound loading would hit a null weapon.
        try {
            this.binding2 = activityWeaponMotionBinding;
            this.weapon = mWeapon;
            this.onBulletCountChanged = (Function1<Integer, Unit>) updateBulletCount;
            this.onReloadRequested = (Function1<BulletReloadRequest, Unit>) requestReloadBullets;
            this.handler = new SafeHandler(this.context, null, this::handleMessage, 2);
            this.isReady = true;
            this.soundPool$delegate = ViewUtilsKt.lazyNone(() -> {
                // The stream limit equals magazine capacity, so a 30-round weapon can have 30
                // overlapping sounds. SoundPool.Builder rejects a value below 1, so a capacity of
                // 0 fails here.
                SoundPool.Builder builder = new SoundPool.Builder().setMaxStreams(weapon.getMagazineCapacity());
                AudioAttributes.Builder builder1 = new AudioAttributes.Builder();
                builder1.setLegacyStreamType(3);
                return builder.setAudioAttributes(builder1.build())
                        .build();
            });
            if (mWeapon instanceof TimeBomb) {
                binding.getRoot().setOnTouchListener(new PullDownTouchListener(this));
            } else {
                binding.getRoot().setOnTouchListener(new TapTouchListener(this));
            }
            // All four sounds load the same way: open the asset, load it at priority 1, then close
            // the descriptor through closeFinally. When load throws, closeFinally receives the
            // failure and the throwable is rethrown after closing.
            AssetFileDescriptor assetFileDescriptor = this.context.getAssets().openFd(mWeapon.getShootSoundPath());
            try {
                this.fireSoundId = getSoundPool().load(assetFileDescriptor, 1);
            } catch (Throwable th) {
                CoroutineUtils.INSTANCE.closeFinally(assetFileDescriptor, th);
                throw th;
            }
            CoroutineUtils.INSTANCE.closeFinally(assetFileDescriptor, null);
            AssetFileDescriptor assetFileDescriptor2 = this.context.getAssets().openFd("weaponsound/machine/taser_gun_2.MP3");
            try {
                this.tasterSoundId = getSoundPool().load(assetFileDescriptor2, 1);
            } catch (Throwable th2) {
                CoroutineUtils.INSTANCE.closeFinally(assetFileDescriptor2, th2);
                throw th2;
            }
            CoroutineUtils.INSTANCE.closeFinally(assetFileDescriptor2, null);
            String reloadSoundPath = mWeapon.getReloadSoundPath();
            AssetFileDescriptor assetFileDescriptor3 = this.context.getAssets().openFd(reloadSoundPath);
            try {
                this.reloadSoundId = getSoundPool().load(assetFileDescriptor3, 1);
            } catch (Throwable th3) {
                CoroutineUtils.INSTANCE.closeFinally(assetFileDescriptor3, th3);
                throw th3;
            }
            CoroutineUtils.INSTANCE.closeFinally(assetFileDescriptor3, null);
            AssetFileDescriptor assetFileDescriptor4 = this.context.getAssets().openFd("weaponsound/empty_magazine_gun.mp3");
            try {
                this.emptySoundId = getSoundPool().load(assetFileDescriptor4, 1);
            } catch (Throwable th4) {
                CoroutineUtils.INSTANCE.closeFinally(assetFileDescriptor4, th4);
                throw th4;
            }
            CoroutineUtils.INSTANCE.closeFinally(assetFileDescriptor4, null);
            // None of these three lazies is built until its getter runs. The torch controller
            // needs a current activity at that moment.
            this.vibratorHelper$delegate = ViewUtilsKt.lazyNone(VibratorHelperFactory.INSTANCE);
            this.vibrator$delegate = ViewUtilsKt.lazyNone(() -> {
                Object systemService = context.getSystemService("vibrator");
                return systemService instanceof Vibrator ? (Vibrator) systemService : null;
            });
            this.vibrationPatterns$delegate = ViewUtilsKt.lazyNone(VibrationPatterns.INSTANCE);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * getVibratorHelper here builds the torch controller if it was never used, which requires a
     * current activity.
     */
    @Override
    public void release2() {
        getSoundPool().release();
        getVibratorHelper().release();
    }

    /**
     * Returns false and reports 0 when the magazine is empty; otherwise spends one bullet. For
     * example, bulletCount 3 becomes 2, the fire sound plays, and the side effects below run.
     */
    public boolean fire() {
        int count = this.bulletCount;
        if (count < 1) {
            playOnce(this.emptySoundId);
            setBulletCount(0);
            return false;
        }
        setBulletCount(count - 1);
        playOnce(this.fireSoundId);
        // Taser and stun gun skip the shot vibration; every other weapon calls vibrateShot, which
        // has its own gates.
        if (this.weapon.getNameId() != R.string.taser && this.weapon.getNameId() != R.string.stun_gun) {
            vibrateShot();
        }
        // The screen flash is shown now and handed to ScreenFlashStartRunnable after a third of
        // the consecutive interval. The division is integer: 300 gives 100, and 100 gives 33.
        if (!WeaponCatalog.weaponNameIds.contains(this.weapon.getNameId()) && this.weapon.isAimAssistEnabled() && this.weapon.getNameId() != R.string.taser && this.weapon.getNameId() != R.string.stun_gun) {
            View viewScreenFlash = this.binding2.viewScreenFlash;
            Intrinsics.checkNotNullExpressionValue(viewScreenFlash, "viewScreenFlash");
            CoroutineUtils.INSTANCE.show(viewScreenFlash);
            this.handler.postDelayed(new ScreenFlashStartRunnable(this), this.weapon.getConsecutiveInterval() / 3);
        }
        if (this.weapon.isFlashEnabled()) {
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            if (context.getPackageManager().hasSystemFeature("android.hardware.camera.flash") &&
                    ( Build.VERSION.SDK_INT >= 23 || PermissionHelper.isGranted(context, "android.permission.CAMERA") ) &&
                    this.weapon.getNameId() != R.string.stun_gun &&
                    this.weapon.getNameId() != R.string.taser) {
                // Default-argument bridge: mask 1 makes the boolean take its default value.
                TorchController.setTorch$default(getVibratorHelper(), false, 1, null);
            }
        }
        return true;
    }

    /**
     * Clears any pending 101 first, so repeated calls never stack two timers. The count is checked
     * before fire spends a bullet. With bulletCount 1, fire empties the magazine and 101 is
     * posted; on that message the count is 0, so only the empty sound plays and nothing is
     * reposted, ending the loop.
     */
    public void startAutoFire() {
        this.handler.removeMessages(101);
        if (this.bulletCount < 1) {
            fire();
        } else {
            fire();
            this.handler.sendEmptyMessageDelayed(101, this.weapon.getConsecutiveInterval());
        }
    }

    /**
     * Only cancels the pending repeat; shots already fired and sounds already playing are
     * untouched.
     */
    public void stopAutoFire() {
        this.handler.removeMessages(101);
    }

    public void onPause() {
    }

    public final ConstraintLayout getLayoutGunParent() {
        ConstraintLayout layoutGunParent = this.binding2.layoutGunParent;
        Intrinsics.checkNotNullExpressionValue(layoutGunParent, "layoutGunParent");
        return layoutGunParent;
    }

    public final TorchController getVibratorHelper() {
        return (TorchController) this.vibratorHelper$delegate.getValue();
    }

    public final SoundPool getSoundPool() {
        return (SoundPool) this.soundPool$delegate.getValue();
    }

    /**
     * Returns null without building the lazy vibrator whenever WeaponHelper.canVibrate() is false.
     */
    public final Vibrator getVibrator() {
        Vibrator vibrator = null;
        if (WeaponHelper.INSTANCE.canVibrate()) {
            vibrator = (Vibrator) this.vibrator$delegate.getValue();
        }
        return vibrator;
    }

    /**
     * Message 101 always restarts startAutoFire and returns true. Message 102 does so only when
     * the weapon has continuous fire; any other message returns false with no effect.
     */
    public boolean handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        int what = msg.what;
        if (what != 101 && (what != 102 || !this.weapon.isContinuousFire())) {
            return false;
        }

        startAutoFire();
        return true;
    }

    /**
     * Loop value -1 repeats the sound until stopped. The returned stream id is what stopSound
     * needs; it is null when the laser flag is off or the id is null.
     */
    public Integer playLoop(Integer num) {
        if (this.weapon.isLaserEnabled()) {
            return num != null ? Integer.valueOf(getSoundPool().play(num.intValue(), 1.0f, 1.0f, 1, -1, 1.0f)) : null;
        }
        return null;
    }

    /**
     * Loop value 0 plays the sound once at full volume and normal rate; nothing is returned, so
     * the stream cannot be stopped early.
     */
    public void playOnce(Integer num) {
        if (this.weapon.isLaserEnabled()) {
            if (num != null) {
                getSoundPool().play(num.intValue(), 1.0f, 1.0f, 1, 0, 1.0f);
            }
        }
    }

    /**
     * Negative counts clamp to 0, so -3 is stored and reported as 0.
     */
    public final void setBulletCount(int count) {
        if (count < 0) {
            count = 0;
        }
        this.bulletCount = count;
        this.onBulletCountChanged.invoke(count);
    }

    /**
     * On API 26 and up it uses the one-shot pattern from WeaponVibrations; older devices get a
     * plain 40 ms pulse. Errors are logged, not thrown.
     */
    public final void vibrateShot() {
        if (WeaponHelper.INSTANCE.canVibrate() && this.weapon.isSmokeEnabled()) {
            Vibrator vibrator = getVibrator();
            if (vibrator != null) {
                try {
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(((WeaponVibrations) this.vibrationPatterns$delegate.getValue()).oneShotVibration);
                    } else {
                        vibrator.vibrate(40L);
                    }
                } catch (Throwable th) {
                    CoroutineUtils.INSTANCE.logError(th);
                }
            }
        }
    }

    /**
     * Expects a stream id as returned by playLoop, not a sound id from load.
     */
    public void stopSound(Integer num) {
        if (num != null) {
            num.intValue();
            // pause affects only the stream num, leaving other streams in the pool playing.
            getSoundPool().pause(num.intValue());
            getSoundPool().stop(num.intValue());
        }
    }

    /**
     * This is the way to end the repeating reload vibration; failures are logged.
     */
    public final void cancelVibration() {
        Vibrator vibrator = getVibrator();
        if (vibrator != null) {
            try {
                vibrator.cancel();
            } catch (Throwable th) {
                CoroutineUtils.INSTANCE.logError(th);
            }
        }
    }

    /**
     * Below API 26 the pattern waits 10 ms, vibrates 2000 ms, and with repeat index 0 starts over,
     * so it runs until cancelVibration.
     */
    public final void vibrateReload() {
        if (WeaponHelper.INSTANCE.canVibrate() && this.weapon.isSmokeEnabled()) {
            Vibrator vibrator = getVibrator();
            if (vibrator != null) {
                try {
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(((WeaponVibrations) this.vibrationPatterns$delegate.getValue()).waveformVibration);
                    } else {
                        vibrator.vibrate(new long[]{10L, 2000L}, 0);
                    }
                } catch (Throwable th) {
                    CoroutineUtils.INSTANCE.logError(th);
                }
            }
        }
    }

    // Rethrows checked exceptions (such as those from openFd) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
