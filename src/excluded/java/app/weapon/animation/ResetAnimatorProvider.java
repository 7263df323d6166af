/*
 * Builds the controller's reset animator when its Lazy holder is first read: a float animator from
 * 1 to 0 whose frames go to FireAnimationUpdateListener. The duration is read from the gun at that
 * moment and then stays fixed, and stopAutoFire() and SweepLightAnimationListener start the single
 * instance returned.
 */
package app.weapon.animation;

import android.animation.ValueAnimator;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 重置动画提供者类
 * 用于提供技术枪重置动画的ValueAnimator实例
 * 该动画在停止射击时启动
 */
public final class ResetAnimatorProvider extends Lambda implements Function0 {
    /** 目标技术枪实例，用于获取射击参数 */
    public final TechnologyGun gun;

    /** 控制器实例，用于执行重置动画更新 */
    public final ActiveFireTechnologyGunController controller;

    /**
     * 构造函数
     * @param gun 目标技术枪实例
     * @param controller 主动开火技术枪控制器
     */
    public ResetAnimatorProvider(TechnologyGun gun, ActiveFireTechnologyGunController controller) {
        super(0);
        this.gun = gun;
        this.controller = controller;
    }

    /**
     * 创建并提供配置好的重置动画
     * @return 配置完成的ValueAnimator实例
     */
    @Override
    public Object invoke() {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1.0F, 0.0F});
        Weapon weapon = this.gun;
        ActiveFireTechnologyGunController controllerLocal = this.controller;
        // Twice the consecutive interval, so an interval of 300 ms gives a 600 ms reset.
        animator.setDuration(2 * weapon.getConsecutiveInterval());
        animator.addUpdateListener(new FireAnimationUpdateListener(controllerLocal));
        return animator;
    }
}
