/*
 * Calls g() on lavSmoke as soon as the controller's 250 ms smoke fade-in begins.
 * SweepLightAnimationListener starts that fade-in when a sweep ends, so this callback follows
 * every sweep end.
 */
package app.weapon.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 特效启动监听器类，实现动画开始时的特效触发逻辑
 * 继承自AnimatorListenerAdapter，用于监听动画开始事件并播放烟雾特效
 */
public final class SmokeStartListener extends AnimatorListenerAdapter {
    /** 持有ActiveFireTechnologyGunController的引用，用于访问和操作视图组件 */
    public final ActiveFireTechnologyGunController controller;

    /**
     * 构造函数
     * @param controller 传入的主动开火技术枪控制器实例
     */
    public SmokeStartListener(ActiveFireTechnologyGunController controller) {
        this.controller = controller;
    }

    /**
     * 重写动画开始时的回调方法
     * @param animation 触发此回调的动画对象
     */
    @Override
    public void onAnimationStart(Animator animation) {
        // 调用父类方法确保默认行为执行
        super.onAnimationStart(animation);
        // 获取烟雾视图并开始播放动画特效
        controller.getBinding().lavSmoke.g();
    }
}
