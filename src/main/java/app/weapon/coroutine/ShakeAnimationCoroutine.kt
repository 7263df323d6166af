/*
 * Animates a view's scale in small steps, applying each value on the main thread with a 10 ms
 * pause between steps. Enlarging starts at 1.0 and grows; shrinking starts at 1.07 and falls. If
 * the coroutine is found inactive before a step, or is cancelled during one, ResetScaleCoroutine
 * (imported as RemoveViewCoroutine) runs on the main thread.
 */
package app.weapon.coroutine

import android.widget.FrameLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import app.coroutine.CoroutineDispatch
import app.weapon.coroutine.ResetScaleCoroutine as RemoveViewCoroutine

/**
 * 视图缩放动画协程
 * @param isEnlarge 是否放大动画
 * @param searchBtn 执行缩放的视图
 */
suspend fun CoroutineScope.ShakeAnimationCoroutine(isEnlarge: Boolean, searchBtn: FrameLayout) {
    val scaleRange = 0.07f
    val maxStep = 30

    // 计算缩放因子：放大从 1.0 开始，缩小从 1.07 开始
    val scaleFactor = if (isEnlarge) 0.0f else scaleRange
    // step = 0.07 / 30 ≈ 0.002333 as a Double, so the sum below is converted back to Float.
    val step = 0.07 / maxStep
    var currentScale = 1.0f + scaleFactor

    // There are 31 passes, and the first already moves off the start, so enlarging ends near 1.0 +
    // 31 × 0.002333 ≈ 1.0723 and shrinking ends near 0.9977.
    repeat(maxStep + 1) {
        // 更新缩放值：放大时增加，缩小时减少
        currentScale = (currentScale + (if (isEnlarge) step else -step)).toFloat()

        // Checking isActive before each step lets a cancelled run reset the view and return
        // quietly instead of throwing.
        if (!isActive) {
            CoroutineDispatch.runOnMain(RemoveViewCoroutine(searchBtn, null))
            return
        }

        try {
            CoroutineDispatch.onMain { ScaleViewCoroutine(searchBtn, currentScale) }//更新视图的缩放比例
            kotlinx.coroutines.delay(10) // 每步暂停10ms
        } catch (e: CancellationException) {
            // A cancelled coroutine's own dispatch would throw at once, so the reset runs non-cancellable.
            withContext(NonCancellable) { CoroutineDispatch.runOnMain(RemoveViewCoroutine(searchBtn, null)) }
            // Rethrowing keeps the cancellation propagating to the parent job.
            throw e
        }
    }
}
