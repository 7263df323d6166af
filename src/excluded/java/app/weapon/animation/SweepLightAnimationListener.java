/*
 * Links each sweep to the controller's four effect views and its follow-up animators. When a sweep
 * starts, it sets controller.fireInProgress, calls b() on each view and makes all four
 * transparent. When a sweep ends or is cancelled, the reset animator starts only if tracers are
 * off and the light view's repeat count is 0, the value fire() sets; an end also starts the smoke
 * fade-in.
 */
package app.weapon.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;

/**
 * 光照动画监听器类
 * 用于控制主动开火技术枪的光照动画效果，继承自AnimatorListenerAdapter
 */
public final class SweepLightAnimationListener extends AnimatorListenerAdapter {
    /** 主动开火科技枪控制器引用 */
    public final ActiveFireTechnologyGunController controller;
    /** 科技枪对象引用 */
    public final TechnologyGun gun;

    /**
     * 构造函数
     * @param controller 主动开火科技枪控制器
     * @param gun 科技枪对象
     */
    public SweepLightAnimationListener(ActiveFireTechnologyGunController controller, TechnologyGun gun) {
        this.controller = controller;
        this.gun = gun;
    }

    /**
     * 动画取消时的回调方法
     * @param animation 动画对象
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        // ValueAnimator.cancel() calls the cancel callback and then the end callback, so a
        // cancelled single shot reaches the reset start twice, once here and once in
        // onAnimationEnd.
        super.onAnimationCancel(animation);
        // 如果没有启用示踪弹功能且动画重复次数为0，则启动重置动画
        if (!gun.isTracerEnabled()) {
            // Example: after fire() the count is 0 and the reset runs; after startAutoFire() it is
            // -1, so the reset is left to stopAutoFire().
            if (controller.getBinding().lavLight.getRepeatCount() == 0) {
                controller.getResetAnimator().start();
            }
        }
    }

    /**
     * 动画结束时的回调方法
     * @param animation 动画对象
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Also reached after a cancel, so when fire() cancels a running sweep, the smoke animator
        // starts here and fire() then cancels it.
        super.onAnimationEnd(animation);
        // 如果没有启用示踪弹功能且动画重复次数为0，则启动重置动画
        if (!gun.isTracerEnabled()) {
            if (controller.getBinding().lavLight.getRepeatCount() == 0) {
                controller.getResetAnimator().start();
            }
        }
        // 启动烟雾效果动画
        controller.getSmokeAnimator().start();
    }

    /**
     * 动画开始时的回调方法
     * @param animation 动画对象
     */
    @Override
    public void onAnimationStart(Animator animation) {
        // 标记开火动画正在进行
        controller.fireInProgress = true;
        super.onAnimationStart(animation);
        controller.getBinding().lavParticle.b();
        controller.getBinding().lavLaser.b();
        controller.getBinding().lavSmoke.b();
        controller.getBinding().lavLight.b();
        // 初始化所有视图的透明度为0（完全透明）
        controller.getBinding().lavParticle.setAlpha(0.0F);
        // The views stay at alpha 0 until later steps raise them: the smoke fade-in runs 0 to 1,
        // and ParticleStartListener sets the particle view back to 1.
        controller.getBinding().lavLight.setAlpha(0.0F);
        controller.getBinding().lavLaser.setAlpha(0.0F);
        controller.getBinding().lavSmoke.setAlpha(0.0F);
    }
}
