/*
 * Writes the host's delayMillis, formatted by WeaponHelper.formatTime, into the host's timer text
 * view. It reads the field on every run, so each run shows the value at that moment; like any
 * setText call, it must run on the thread that owns the view.
 */
package app.weapon.animation;

import app.frame.animation.WeaponHelper;

/**
 * 计时器任务实现类
 * 实现Runnable接口，用于更新计时器显示
 */
public final class ElapsedTimerTick implements Runnable {
    /** 计时器所在的ViewHolder实例引用 */
    public final TimeBombSViewHolder timerHost; // 持有ViewHolder实例的引用，用于访问UI组件和数据

    /**
     * 构造函数
     * @param timerHost 包含计时器显示组件的ViewHolder实例
     */
    public ElapsedTimerTick(TimeBombSViewHolder timerHost) {
        this.timerHost = timerHost; // 保存ViewHolder实例引用，以便后续更新视图
    }

    /**
     * 实现Runnable接口的run方法
     * 更新计时器显示
     */
    @Override
    public final void run() {
        TimeBombSViewHolder timerHost = this.timerHost;
        // 使用WeaponHelper的formatTime方法格式化显示时间
        // 将格式化后的时间设置为UI上的计时器文本
        timerHost.binding5.tvTimer.setText(WeaponHelper.formatTime(WeaponHelper.formatter,
                timerHost.delayMillis, null, 2));
    }
}
