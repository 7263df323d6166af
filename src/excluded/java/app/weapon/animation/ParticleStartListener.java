package app.weapon.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 粒子动画开始监听器
 * 用于监听动画的开始事件，并启动粒子动画效果
 */
public final class ParticleStartListener extends AnimatorListenerAdapter {
    /** 持有控制器的引用，用于访问和操作视图组件 */
    public final ActiveFireTechnologyGunController controller;

    /**
     * 构造函数
     * @param controller 持有控制器的引用，用于访问和操作视图组件
     */
    public ParticleStartListener(ActiveFireTechnologyGunController controller) {
        this.controller = controller;
    }

    /**
     * 动画开始时的回调
     * @param animation 动画对象
     * 当动画开始时，此方法会被调用
     * 主要功能：
     * 1. 设置粒子视图的透明度为完全不透明
     * 2. 启动粒子视图的动画效果
     */
    @Override
    public void onAnimationStart(Animator animation) {
        // Alpha is reset to 1 here because SweepLightAnimationListener sets the particle view to 0 when
        // a sweep begins. The view then starts its own animation.
        super.onAnimationStart(animation);
        // 获取绑定并设置LAV粒子视图的透明度为完全不透明
        controller.getBinding().lavParticle.setAlpha(1.0F);
        // 启动LAV粒子视图的动画效果
        controller.getBinding().lavParticle.g();
    }
}
