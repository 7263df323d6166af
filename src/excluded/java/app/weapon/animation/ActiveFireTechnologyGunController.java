/*
 * Runs the fire effects for the active-fire weapon view. The constructor only creates lazy
 * holders, so the layout stub is inflated and each animator is built on first use; the constructor
 * also loads the looping body sound into the sound pool. fire() plays one sweep. startAutoFire()
 * sets the light view to repeat, plays both sounds and posts message 103; handleMessage re-posts
 * that message every half consecutive interval and takes one bullet each time until stopAutoFire
 * runs. The listener classes share state with this controller: fireInProgress, set by
 * SweepLightAnimationListener, blocks new shots, and the light view's repeat count tells that
 * listener whether a reset follows a sweep.
 */
package app.weapon.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.os.Build;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.common.util.AppUtils;
import app.frame.animation.TorchController;
import app.frame.animation.ViewUtilsKt;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutActiveFireTechnologyGunBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutGunShootActiveBinding;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 主动开火科技枪控制器类
 * 负责管理科技枪的主动开火动画、音效播放和UI状态更新
 */
public final class ActiveFireTechnologyGunController extends ActiveFireWidthBinder {
    // 动画和UI相关属性
    public final float marginPx; // 16dp换算的像素值
    /**
     * The factory inflates the stub on the first getBinding() call. Every animator factory and
     * listener reaches views through getBinding(), so whichever runs first triggers the inflation,
     * and the inflated layout takes the percent width the superclass constructor set on the stub.
     */
    public final Lazy binding4; // 延迟初始化的绑定对象
    /**
     * Each Lazy holder builds its animator once, so fire(), stopAutoFire() and the listeners all
     * start and cancel the same instances. Smoke fades lavSmoke in over 250 ms, fade runs 1 to 0
     * over 400 ms, reset runs 1 to 0 over twice the consecutive interval, and sweep runs 0 to 1
     * over one interval.
     */
    public final Lazy smokeAnimator; // 烟雾动画器
    public final Lazy fadeOutAnimator; // 淡出动画器
    public final Lazy resetAnimator; // 重置动画器
    public final Lazy sweepAnimator; // 扫描动画器
    public final AnimatorListenerAdapter stopListener; // 动画停止监听器

    /**
     * Cleared by fire() and startAutoFire(). stopAutoFire() sets it when bulletCount is 0,
     * negative or 10 and above, so in those ranges a second stop call before the next shot does
     * nothing.
     */
    public boolean stopped; // 停止状态标志
    /**
     * Null when getSoundPool() returns null; it is passed to playLoop when auto-fire starts.
     */
    public Integer soundId; // 音效ID
    /**
     * Set from playLoop in startAutoFire(); each auto-fire start overwrites it.
     */
    public Integer streamId; // 音频流ID
    /**
     * Set true by SweepLightAnimationListener when a sweep starts. While it is true, fire and
     * startAutoFire return without acting.
     */
    public boolean fireInProgress; // 开火进行中标志

    /**
     * 构造函数
     * @param activityWeaponMotionBinding 活动武器运动绑定对象
     * @param mWeapon 科技枪武器实例
     * @param owner 生命周期所有者
     * @param updateBulletCount 更新子弹数量的回调函数
     * @param requestReloadBullets 请求重新填充子弹的回调函数
     */
    public ActiveFireTechnologyGunController(ActivityWeaponBinding activityWeaponMotionBinding,
            TechnologyGun mWeapon, LifecycleOwner owner,
            Function1<? super Integer, Unit> updateBulletCount,
            Function1<? super BulletReloadRequest, Unit> requestReloadBullets) {
        // The superclass constructor runs first and sets the stub's percent width while the stub
        // is still uninflated.
        super(activityWeaponMotionBinding, mWeapon, owner, updateBulletCount, requestReloadBullets);
        // Wrapping the whole body lets the checked IOException from openFd leave the constructor
        // through sneakyThrow without a throws clause.
        try {
            // 展开技术枪开火布局并绑定
            final class BindingFactory extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    // ViewStub.inflate() replaces the stub in its parent and can succeed only
                    // once; the Lazy holder makes sure it is called a single time.
                    return LayoutActiveFireTechnologyGunBinding.bind(
                            ((LayoutGunShootActiveBinding) ActiveFireTechnologyGunController.this.binding)
                                    .vsActiveFireTechnologyGun.inflate());
                }

                BindingFactory() {
                    super(0);
                }
            }
            this.binding4 = ViewUtilsKt.lazyNone(new BindingFactory());
            this.marginPx = ViewUtilsKt.dpToPx(16.0F);
            // 烟雾视图的透明度渐显动画
            final class SmokeAnimatorFactory extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    // Fades lavSmoke from transparent to opaque. SweepLightAnimationListener sets
                    // that view to alpha 0 when a sweep starts and starts this animator when the
                    // sweep ends.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(
                            ActiveFireTechnologyGunController.this.getBinding().lavSmoke, "alpha",
                            new float[]{0.0F, 1.0F});
                    ActiveFireTechnologyGunController controller = ActiveFireTechnologyGunController.this;
                    animator.setDuration(250L);
                    animator.addListener(new SmokeStartListener(controller));
                    return animator;
                }

                SmokeAnimatorFactory() {
                    super(0);
                }
            }
            this.smokeAnimator = ViewUtilsKt.lazyNone(new SmokeAnimatorFactory());
            // openFd throws if the asset cannot be opened, and that error leaves through the outer
            // catch.
            AssetFileDescriptor descriptor = this.context.getAssets().openFd("weaponsound/sci/laser_body.MP3");
            try {
                SoundPool pool = this.getSoundPool();
                // SoundPool.load is given priority 1. With no pool the id stays null, and
                // startAutoFire() later passes that null to playLoop.
                this.soundId = pool != null ? pool.load(descriptor, 1) : null;
            } catch (Throwable e1) {
                try {
                    throw e1;
                } finally {
                    AppUtils.closeFinally(descriptor, e1);
                }
            }

            AppUtils.closeFinally(descriptor, null);

            // 从1到0的淡出动画，开始时显示并播放粒子效果
            final class FadeAnimatorFactory extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    // Runs from 1 to 0 over 400 ms. Each frame goes to FadeUpdateListener, and
                    // ParticleStartListener makes lavParticle opaque again when the animation
                    // starts.
                    ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.0F);
                    ActiveFireTechnologyGunController controller = ActiveFireTechnologyGunController.this;
                    animator.setDuration(400L);
                    animator.addUpdateListener(new FadeUpdateListener(controller));
                    animator.addListener(new ParticleStartListener(controller));
                    return animator;
                }

                FadeAnimatorFactory() {
                    super(0);
                }
            }
            this.fadeOutAnimator = ViewUtilsKt.lazyNone(new FadeAnimatorFactory());
            // The provider classes read durations from the weapon when each animator is first
            // built, so a later change to the consecutive interval does not reach an animator that
            // already exists.
            this.resetAnimator = ViewUtilsKt.lazyNone(new ResetAnimatorProvider(mWeapon, this));
            this.sweepAnimator = ViewUtilsKt.lazyNone(new SweepAnimatorProvider(mWeapon, this));
            // 该监听器创建后未被使用
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ActiveFireTechnologyGunController.this.getBinding().lavLight.g.q(15, 51);
                    ActiveFireTechnologyGunController.this.getBinding().lavLight.setRepeatCount(-1);
                    ActiveFireTechnologyGunController.this.getBinding().lavLight.g();
                }
            };
            // fire() and startAutoFire() hand this listener to the light view. Only its end
            // callback acts, and it calls stopAutoFire().
            this.stopListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ActiveFireTechnologyGunController.this.stopAutoFire();
                }
            };
        } catch (Throwable e) {
            // Rethrows the original throwable unchanged, whether checked or not.
            throw sneakyThrow(e);
        }
    }

    /**
     * 释放资源方法
     * 清除所有动画视图的动画效果
     */
    @Override
    public void release2() {
        // getBinding() inflates the stub if nothing has used it yet, so releasing before any shot
        // still inflates the layout.
        super.release2();
        this.getBinding().lavLaser.clearAnimation();
        this.getBinding().lavLight.clearAnimation();
        this.getBinding().lavSmoke.clearAnimation();
        this.getBinding().lavParticle.clearAnimation();
    }

    /**
     * 生命周期状态变化回调
     * 进入RESUMED状态时根据武器配置启动或停止动画
     * 
     * @param source 生命周期所有者
     * @param targetState 目标生命周期状态
     */
    @Override
    public void onLifecycleChanged(LifecycleOwner source, Lifecycle.State targetState) {
        // The base dispatch runs first. Only at RESUMED or above does the tracer flag choose
        // between starting and stopping the layout's active animation; lower states change nothing
        // here.
        AppUtils.dispatchLifecycleState(this, source, targetState);
        if (targetState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (this.weapon.isTracerEnabled()) {
                LayoutActiveFireTechnologyGunBinding binding = this.getBinding();
                AppUtils.startActiveAnimation(binding);
            } else {
                LayoutActiveFireTechnologyGunBinding binding = this.getBinding();
                AppUtils.stopActiveAnimation(binding);
            }
        }
    }

    /**
     * 执行单次射击
     * 触发一次射击动画
     * 
     * @return 是否成功执行射击
     */
    @Override
    public boolean fire() {
        // While fireInProgress is true the shot is refused before super.fire() is called, so the
        // base class never sees that attempt.
        if (this.fireInProgress) {
            return false;
        } else if (!super.fire()) {
            return false;
        } else {
            // Cleared so that the stopAutoFire() call coming from stopListener acts once for this
            // shot, even when bulletCount is 0 or at least 10.
            this.stopped = false;
            // Cancelling the running sweep and smoke lets start() below replay them from the
            // beginning. The cancel also runs SweepLightAnimationListener's cancel callback.
            if (this.getSweepAnimator().isRunning()) {
                this.getSweepAnimator().cancel();
            }

            // This check comes after the sweep cancel. ValueAnimator.cancel() also runs end
            // callbacks, and SweepLightAnimationListener starts the smoke animator on end, so the
            // smoke started there is cancelled here.
            if (this.getSmokeAnimator().isRunning()) {
                this.getSmokeAnimator().cancel();
            }

            this.vibrateShot();
            // A repeat count of 0 marks a single shot. SweepLightAnimationListener reads it to decide
            // whether to start the reset animator.
            this.getBinding().lavLight.setRepeatCount(0);
            this.getBinding().lavLight.g.q(0, 15);
            this.getBinding().lavLight.h(this.stopListener);
            this.getBinding().lavLight.a(this.stopListener);
            // Starting the sweep runs SweepLightAnimationListener.onAnimationStart, which sets
            // fireInProgress and hides the four effect views.
            this.getSweepAnimator().start();
            return true;
        }
    }

    /**
     * 开始自动连续射击
     * 启动连续射击模式，包括动画循环和音效播放
     */
    @Override
    public void startAutoFire() {
        if (this.fireInProgress) {
            return;
        }
        // With no bullets, auto-fire does not start; the call falls through to fire(), and the
        // base class's fire() decides what happens when empty.
        if (this.bulletCount < 1) {
            this.fire();
            return;
        }
        this.vibrateShot();
        this.stopped = false;
        // A repeat count of -1 keeps SweepLightAnimationListener from starting the reset when a
        // sweep ends; in auto-fire the reset comes from stopAutoFire() instead.
        this.getBinding().lavLight.setRepeatCount(-1);
        this.getBinding().lavLight.g.q(0, 15);
        this.getBinding().lavLight.h(this.stopListener);
        this.getSweepAnimator().start();
        // The fire sound plays once while the body sound loops; the loop's stream id is kept in
        // streamId.
        this.playOnce(this.fireSoundId);
        this.streamId = this.playLoop(this.soundId);
        // Sent without delay, so the first tick, and with it the first bullet decrement, comes on
        // the next handler pass rather than after an interval.
        this.handler.sendEmptyMessage(103);
    }

    /**
     * 停止自动连续射击
     * 根据当前子弹数量执行相应的停止操作和动画重置
     */
    @Override
    public void stopAutoFire() {
        int count = this.bulletCount;
        // Example: with 5 bullets every call stops auto-fire and starts the reset animator. With 0
        // or 20 bullets only the first call after a shot does this, because stopped then stays
        // true until fire() or startAutoFire() clears it.
        if (1 <= count && count < 10) {
            super.stopAutoFire();
            // Removing the pending 103 messages ends the tick loop in handleMessage, so no more
            // bullets are taken after a stop.
            this.handler.removeMessages(103);
            this.getResetAnimator().start();
        } else if (!this.stopped) {
            this.stopped = true;
            super.stopAutoFire();
            this.handler.removeMessages(103);
            this.getResetAnimator().start();
        }
    }

    /**
     * 处理Handler消息
     * 处理连续射击逻辑和子弹数量更新
     * 
     * @param msg Handler消息对象
     * @return 消息是否被处理
     */
    @Override
    public boolean handleMessage(Message msg) {
        // One auto-fire tick: drive the torch if it is enabled, then take one bullet and schedule
        // the next tick.
        if (103 == msg.what) {
            // 处理手电筒逻辑
            if (this.weapon.isTorchEnabled()) {
                Context context = this.context;
                // The flash feature must exist; from API 23 on, the second check is skipped.
                if (context.getPackageManager().hasSystemFeature("android.hardware.camera.flash") && (Build.VERSION.SDK_INT >= 23 || i.i.a.e0.a(context, "android.permission.CAMERA"))) {
                    TorchController.setTorch(this.getVibratorHelper(), false, 1, null);
                }
            }

            // 更新子弹数量并处理连续射击间隔
            if (this.bulletCount < 1) {
                this.stopAutoFire();
                this.setBulletCount(this.bulletCount - 1);
                return true;
            }
            // Removing before re-posting keeps at most one 103 message queued.
            this.handler.removeMessages(103);
            // Worked case: with an interval of 200 ms and 3 bullets, ticks come at 0, 100, 200 and
            // 300 ms. The first three lower the count to 2, 1 and 0, and the fourth stops
            // auto-fire. Halving uses integer division, so an interval of 201 ms also gives 100
            // ms.
            this.setBulletCount(this.bulletCount - 1);
            // 以射击间隔的一半作为连发间隔
            this.handler.sendEmptyMessageDelayed(103,
                    this.weapon.getConsecutiveInterval() / 2);
            return true;
        } else {
            // Any other message goes to the base class.
            return super.handleMessage(msg);
        }
    }

    /**
     * 获取绑定对象
     * 使用懒初始化方式获取LayoutActiveFireTechnologyGunBinding实例
     * 
     * @return LayoutActiveFireTechnologyGunBinding实例
     */
    public final LayoutActiveFireTechnologyGunBinding getBinding() {
        // The first call inflates the stub; later calls return the same binding.
        return (LayoutActiveFireTechnologyGunBinding) this.binding4.getValue();
    }

    /**
     * 获取烟雾动画器
     * 使用懒初始化方式获取ObjectAnimator实例
     * 
     * @return 烟雾动画器实例
     */
    public final ObjectAnimator getSmokeAnimator() {
        return (ObjectAnimator) this.smokeAnimator.getValue();
    }

    /**
     * 获取重置动画器
     * 使用懒初始化方式获取ValueAnimator实例
     * 
     * @return 重置动画器实例
     */
    public final ValueAnimator getResetAnimator() {
        // Built on first call by ResetAnimatorProvider; stopAutoFire() and
        // SweepLightAnimationListener both start this one instance.
        return (ValueAnimator) this.resetAnimator.getValue();
    }

    /**
     * 获取扫描动画器
     * 使用懒初始化方式获取ValueAnimator实例
     * 
     * @return 扫描动画器实例
     */
    public final ValueAnimator getSweepAnimator() {
        // Built on first call by SweepAnimatorProvider, which attaches TranslationUpdateListener
        // and SweepLightAnimationListener.
        return (ValueAnimator) this.sweepAnimator.getValue();
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast to T, so a checked exception is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
