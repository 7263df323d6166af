/*
 * Same update as ElapsedTimerTick but for TimeBombNViewHolder: each run writes the host's
 * delayMillis, formatted by WeaponHelper.formatTime, into its timer text view, reading the field
 * afresh every time.
 */
package app.weapon.animation;

import app.frame.animation.WeaponHelper;

/**
 * 计时器任务实现类
 * 用于刷新计时器文本显示
 */
public final class TechnologyTimerTick implements Runnable {
    /** 持有当前ViewHolder的引用，用于访问UI组件 */
    public final TimeBombNViewHolder timerHost;

    /**
     * 构造函数
     * @param timerHost TimeBombNViewHolder实例，包含计时器相关的UI和逻辑
     */
    public TechnologyTimerTick(TimeBombNViewHolder timerHost) {
        this.timerHost = timerHost;
    }

    /**
     * 实现Runnable接口的run方法
     * 更新UI显示当前时间
     */
    @Override
    public final void run() {
        TimeBombNViewHolder timerHost = this.timerHost;
        
        // 更新UI上的计时器文本
        timerHost.binding5.tvTimer.setText(WeaponHelper.formatTime(WeaponHelper.formatter,
                timerHost.delayMillis, null, 2));
    }
}
