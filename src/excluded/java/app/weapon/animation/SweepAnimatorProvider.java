/*
 * Builds the sweep animator when the controller's Lazy holder is first read. It runs 0 to 1 over
 * one consecutive interval with an accelerating curve, so values move slowly at first and fast
 * near the end. Each frame goes to TranslationUpdateListener, while SweepLightAnimationListener
 * handles start, end and cancel; fire() and startAutoFire() start the instance returned.
 */
package app.weapon.animation;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 扫描动画提供者类
 * 用于提供技术枪扫描效果的动画对象
 */
public final class SweepAnimatorProvider extends Lambda implements Function0 {
    public final TechnologyGun gun; // 关联的技术枪对象
    public final ActiveFireTechnologyGunController controller; // 控制动画的控制器

    /**
     * 构造函数
     * @param gun 技术枪对象
     * @param controller 动画控制器
     */
    public SweepAnimatorProvider(TechnologyGun gun, ActiveFireTechnologyGunController controller) {
        super(0);
        this.gun = gun;
        this.controller = controller;
    }

    /**
     * 重写invoke方法，提供扫描动画对象
     * @return 扫描动画对象
     */
    @Override
    public Object invoke() {
        // 创建一个从0到1的浮点值动画
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        // The interval is read only when invoke runs, so an animator that is already built keeps
        // its length if the interval changes later.
        TechnologyGun gunLocal = this.gun;
        ActiveFireTechnologyGunController controllerLocal = this.controller;
        // 设置加速插值器
        animator.setInterpolator(new AccelerateInterpolator());
        // 设置动画持续时间为连续间隔
        animator.setDuration(gunLocal.getConsecutiveInterval());
        // 添加平移更新监听器
        animator.addUpdateListener(new TranslationUpdateListener(controllerLocal));
        // 添加光照动画监听器
        animator.addListener(new SweepLightAnimationListener(controllerLocal, gunLocal));
        // Example: an interval of 300 ms gives a 300 ms sweep, next to a 600 ms reset and 150 ms
        // auto-fire ticks.
        return animator;
    }
}
