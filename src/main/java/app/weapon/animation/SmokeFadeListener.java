package app.weapon.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * 属性动画重复控制监听器
 * 
 * 主要功能包括：
 * 1. 在动画开始时配置无限循环
 * 2. 在动画取消时停止循环重复
 */
public final class SmokeFadeListener extends AnimatorListenerAdapter {
    /** 需要被控制重复次数的属性动画器引用 */
    public final ObjectAnimator animator;

    /**
     * 构造函数
     * 
     * @param animator 需要被控制重复次数的属性动画器
     */
    public SmokeFadeListener(ObjectAnimator animator) {
        this.animator = animator;
    }

    /**
     * 动画取消回调
     * 
     * @param animation 被取消的动画对象
     * 
     * 功能：
     * 1. 调用父类的取消处理
     * 2. 停止动画的无限循环重复（设置为0表示不重复）
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Leaves the animator non-repeating after a cancel. The next onAnimationStart sets -1
        // again.
        animator.setRepeatCount(0);
    }

    /**
     * 动画结束回调
     * 
     * @param animation 已结束的动画对象
     * 
     * 功能：
     * 1. 调用父类的结束处理逻辑
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }

    /**
     * 动画开始回调
     * 
     * @param animation 即将开始的动画对象
     * 
     * 功能：
     * 1. 调用父类的开始处理逻辑
     * 2. 设置动画进入无限循环模式（-1表示无限循环）
     */
    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // A repeat count of -1 is ValueAnimator.INFINITE, so the animator loops until it is
        // cancelled. It is set on every start, which re-arms the loop after a cancel has cleared
        // it.
        animator.setRepeatCount(-1);
    }
}
