/*
 * Runs a bomb weapon. fire() plays the shot sound, flashes the screen and torch when they are
 * enabled, restarts the explosion frame animation with a background fade, and may show a
 * broken-screen overlay. When the frames finish, endCallback takes one bullet away and clears
 * bombRunning. A delayed detonation is set through a lazily built BombTimerDialog, whose
 * TimerCallback stores deadlineTime and starts updateCountdown. Each countdown tick is a handler
 * message whose what equals timerMessageWhat; it comes back through handleMessage, is rescheduled
 * every second, and ends in fire() followed by resetTimer().
 */
package app.weapon.animation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.EventTracker;
import app.base.util.AppUtils;
import app.dialog.BombTimerDialog;
import app.frame.animation.BombButtonTracker;
import app.frame.animation.TorchController;
import app.frame.animation.ViewUtilsKt;
import app.frame.animation.WeaponHelper;
import app.permission.PermissionChecker;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.WeaponActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.view.FrameAnimatedImageView;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public class BombController extends WeaponController<Bomb> {

    /**
     * Set once the fast countdown sound has played, so later ticks do not repeat it; onPause
     * clears it for the next countdown.
     */
    public boolean fastByoyomiPlayed;
    /**
     * True from a successful fire() until endCallback runs, so a second fire() during the
     * explosion returns false.
     */
    public boolean bombRunning;
    /**
     * Wall-clock time in milliseconds at which the countdown detonates; resetTimer sets it to 0,
     * which makes any remaining-time check come out negative.
     */
    public long deadlineTime;
    public final LayoutWeaponActivityActionBinding actionBinding;
    /**
     * Message code for countdown ticks, set to 1001 in the constructor; handleMessage, onPause and
     * updateCountdown all match on it.
     */
    public final int timerMessageWhat;
    /**
     * Built on first use; it yields null when the context is not a WeaponActivity, so every caller
     * checks the dialog for null.
     */
    public final Lazy countdownTimer = ViewUtilsKt.lazyNone(new Function0() {
        @Override
        public Object invoke() {
            Context context = BombController.this.context;
            if (!(context instanceof WeaponActivity)) {
                context = null;
            }
            if (((WeaponActivity) context) != null) {
                return new BombTimerDialog((WeaponActivity) context, new TimerCallback(BombController.this));
            }
            return null;
        }
    });
    /**
     * Lazy fade-in animator from FadeInAnimator, created once and restarted on every shot.
     */
    public final Lazy alphaAnimator;

    // Runs when the explosion animation has finished.
    public Function0<Unit> endCallback = new Function0() {
        @Override
        public Object invoke() {
            // The bullet is taken away only here, after the frames end, because fire() writes the
            // count back unchanged; the count therefore drops once per finished explosion.
            BombController.this.setBulletCount(BombController.this.bulletCount - 1);
            BombController controller = BombController.this;
            controller.bombRunning = false;
            controller.onEnded();
            return Unit.INSTANCE;
        }
    };

    public BombController(ActivityWeaponBinding activityWeaponMotionBinding, Bomb mWeapon, LifecycleOwner owner, Function1<? super Integer, Unit> updateBulletCount, Function1<? super BulletReloadRequest, Unit> requestReloadBullets) {
        super(activityWeaponMotionBinding, mWeapon, owner, updateBulletCount, requestReloadBullets);
        Intrinsics.checkNotNullParameter(activityWeaponMotionBinding, "activityWeaponMotionBinding");
        Intrinsics.checkNotNullParameter(mWeapon, "mWeapon");
        Intrinsics.checkNotNullParameter(updateBulletCount, "updateBulletCount");
        Intrinsics.checkNotNullParameter(requestReloadBullets, "requestReloadBullets");
        // The action layout is bound from the same root view, so its views belong to the
        // activity's layout.
        LayoutWeaponActivityActionBinding bind = LayoutWeaponActivityActionBinding.bind(activityWeaponMotionBinding.getRoot());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        this.actionBinding = bind;
        this.alphaAnimator = ViewUtilsKt.lazyNone(new FadeInAnimator(activityWeaponMotionBinding));
        ImageView ivTimer = actionBinding.ivTimer;
        Intrinsics.checkNotNullExpressionValue(ivTimer, "ivTimer");
        View layoutClickCover = actionBinding.layoutClickCover;
        Intrinsics.checkNotNullExpressionValue(layoutClickCover, "layoutClickCover");
        ImageView ivFaivBoomClose = activityWeaponMotionBinding.ivFaivBoomClose;
        Intrinsics.checkNotNullExpressionValue(ivFaivBoomClose, "ivFaivBoomClose");
        // The timer icon, the click cover and the overlay close button are all registered with
        // this controller; onClickView tells them apart by identity.
        for (View view : new View[]{ivTimer, layoutClickCover, ivFaivBoomClose}) {
            AppUtils.bindClick(this, view, null);
        }
        ImageView ivTimer2 = actionBinding.ivTimer;
        Intrinsics.checkNotNullExpressionValue(ivTimer2, "ivTimer");
        AppUtils.show(ivTimer2);
        this.timerMessageWhat = 1001;
    }

    @Override
    public boolean fire() {
        // A shot is refused while an explosion is still playing or the broken-screen overlay is
        // up, so the user must close the overlay first.
        if (bombRunning || binding2.groupFaivBoom.getVisibility() == View.VISIBLE) {
            return false;
        }
        int i = this.bulletCount;
        // With no bullets left, it plays the empty sound and clamps the count to 0 instead of
        // firing.
        if (i < 1) {
            playOnce(this.emptySoundId);
            setBulletCount(0);
            return false;
        }
        playOnce(this.fireSoundId);
        bombRunning = true;
        // The count is written back unchanged here; the decrement waits for endCallback.
        setBulletCount(i);
        vibrateShot();
        if (this.weapon.isAimAssistEnabled()) {
            View viewScreenFlash = binding2.viewScreenFlash;
            Intrinsics.checkNotNullExpressionValue(viewScreenFlash, "viewScreenFlash");
            AppUtils.show(viewScreenFlash);
            // The flash view is posted away after a third of the consecutive interval; for
            // example, an interval of 900 ms hides it after 300 ms.
            this.handler.postDelayed(new ScreenFlashRunnable(this), this.weapon.getConsecutiveInterval() / 3);
        }
        if (this.weapon.isFlashEnabled()) {
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            if (context.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                // The torch is used only if the device reports a camera flash, and then only on
                // API 23 or higher or when the camera permission is held.
                if (Build.VERSION.SDK_INT >= 23 || PermissionChecker.hasPermission(context, "android.permission.CAMERA")) {
                    TorchController.flash$default(getVibratorHelper(), false, 1, null);
                }
            }
        }
        this.binding2.faivBoom.setOnEndCallBack(endCallback);
        FrameAnimatedImageView faivBoom = this.binding2.faivBoom;
        // Restarting from frame 0, after the end callback is set, makes each shot play the full
        // sequence even if an earlier run stopped part way.
        faivBoom.running = true;
        faivBoom.frameIndex = 0;
        faivBoom.updateFrame();
        ((ObjectAnimator) alphaAnimator.getValue()).start();
        Objects.requireNonNull(this.weapon);
        WeaponApplication application = (WeaponApplication) WeaponApplication.Companion.getInstanceRef().get();
        // The broken-screen overlay appears only when the application instance is still reachable
        // and its switchBoomBrokenScreen setting is true; a missing instance counts as false.
        if (Intrinsics.areEqual(application != null
                ? (Boolean) application.switchBoomBrokenScreen.getValue(application, WeaponApplication.delegatedProperties[15])
                : null, Boolean.TRUE)) {
            this.binding2.groupFaivBoom.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Only countdown ticks are handled here; any other message goes to the base controller.
        if (this.timerMessageWhat == msg.what) {
            updateCountdown();
            return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onClickView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(view, "view");
        // Timer icon: ticking is paused while the dialog is open.
        if (Intrinsics.areEqual(view, this.actionBinding.ivTimer)) {
            EventTracker.logEvent("use_control_click", "timer");
            onPause();
            // Time left before detonation. For example, a deadline 12000 ms ahead opens the dialog
            // at 12000 ms through applyDelay, while a reset deadline of 0 gives a negative value,
            // so finishTimer is called instead.
            long currentTimeMillis = this.deadlineTime - System.currentTimeMillis();
            if (currentTimeMillis > 0) {
                BombTimerDialog dialog = (BombTimerDialog) this.countdownTimer.getValue();
                if (dialog != null) {
                    dialog.applyDelay(currentTimeMillis);
                    return;
                }
                return;
            }
            BombTimerDialog dialog2 = (BombTimerDialog) this.countdownTimer.getValue();
            if (dialog2 != null) {
                dialog2.finishTimer();
            }
        } else if (Intrinsics.areEqual(view, this.actionBinding.layoutClickCover)) {
            // The click cover takes touches during a countdown and shows the during_the_countdown
            // string as a message. It uses the application instance when that is still reachable
            // and another context otherwise, and shows nothing when both are null.
            WeaponApplication.Companion companion = WeaponApplication.Companion;
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "<this>");
            String string = context.getString(R.string.during_the_countdown);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            Objects.requireNonNull(companion);
            Intrinsics.checkNotNullParameter(string, "msg");
            Context toastContext = (WeaponApplication) companion.getInstanceRef().get();
            if (toastContext == null) {
                toastContext = u.a.g_2.b_4;
            }
            if (toastContext != null) {
                // 16 is UI_MODE_NIGHT_NO
                (j.a.a.e_2.i && Build.VERSION.SDK_INT >= 29
                        ? (toastContext.getResources().getConfiguration().uiMode & 0x30) == 16
                        ? j.a.a.e_2.c(toastContext, string, null, 0, false) : j.a.a.e_2.b(toastContext, string, null, 0, false)
                        : Build.VERSION.SDK_INT >= 27 ? j.a.a.e_2.c(toastContext, string, null, 0, false)
                        : j.a.a.e_2.b(toastContext, string, null, 0, false)).show();
            }
        } else if (Intrinsics.areEqual(view, binding2.ivFaivBoomClose)) {
            // The close button hides the broken-screen overlay, which lets fire() work again.
            binding2.groupFaivBoom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Removing the pending tick stops the countdown without touching deadlineTime, so
        // onClickView can still read the time left afterwards.
        this.handler.removeMessages(this.timerMessageWhat);
        this.fastByoyomiPlayed = false;
        // Ends with the EmptyAudio entry on the same player that the countdown sounds use.
        BombButtonTracker.SoundPlayer.play$default(BombButtonTracker.SoundPlayer.EmptyAudio, 0, 1, null);
    }

    public final void resetTimer() {
        // Clearing the deadline and the icon's selected state marks that no detonation is
        // scheduled; onPause then cancels any pending tick.
        this.deadlineTime = 0;
        this.actionBinding.ivTimer.setSelected(false);
        onPause();
        Group groupDelay = this.actionBinding.groupDelay;
        Intrinsics.checkNotNullExpressionValue(groupDelay, "groupDelay");
        AppUtils.hide(groupDelay);
    }

    public final void updateCountdown() {
        // Any queued tick is removed first, so only one tick is pending even when TimerCallback
        // starts a new countdown mid-run.
        this.handler.removeMessages(this.timerMessageWhat);
        // Remaining time is clamped at 0, so a tick arriving after the deadline still counts as
        // zero and detonates.
        long remaining = RangesKt.coerceAtLeast(this.deadlineTime - System.currentTimeMillis(), 0L);
        this.actionBinding.tvTimer.setText(WeaponHelper.formatTime$default(WeaponHelper.INSTANCE, remaining, null, 2));
        // At zero the tick loop stops, the bomb fires subject to fire()'s own checks, and the
        // timer UI is reset.
        if (remaining <= 0) {
            onPause();
            fire();
            resetTimer();
        } else {
            // Exactly 5000 ms left plays nothing. Above 3000 ms, for example 4200 ms, the normal
            // tick sound plays every second. At 3000 ms or less, for example 2500 ms, the fast
            // sound plays once, and fastByoyomiPlayed keeps it from repeating.
            if (remaining != 5000) {
                if (remaining > 3000) {
                    BombButtonTracker.SoundPlayer.play$default(BombButtonTracker.SoundPlayer.BombByoyomi, 0, 1, null);
                } else if (!this.fastByoyomiPlayed) {
                    BombButtonTracker.SoundPlayer.play$default(BombButtonTracker.SoundPlayer.BombFastByoyomi, 0, 1, null);
                    this.fastByoyomiPlayed = true;
                }
            }
            // The next tick comes one second later; because each tick reads the clock, the display
            // stays tied to deadlineTime even if messages arrive late.
            this.handler.sendEmptyMessageDelayed(this.timerMessageWhat, 1000);
        }
    }

    /**
     * Empty hook called from endCallback after each explosion; subclasses can override it.
     */
    public void onEnded() {
    }
}
