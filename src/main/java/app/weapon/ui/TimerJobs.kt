package app.weapon.ui

import app.sound.play
import kotlinx.coroutines.CoroutineScope

/** After a timer edit (reset, minus or plus a minute or a second): the button sound. */
open class TimerRefreshJob(private val bomb: BombControlBase, unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bomb.play(bomb.endFlashTime)
    }
}

class TimerMinusMinuteJob(bomb: BombControlBase, unused: Any?) : TimerRefreshJob(bomb, unused)

class TimerAddMinuteJob(bomb: BombControlBase, unused: Any?) : TimerRefreshJob(bomb, unused)

class TimerMinusSecondJob(bomb: BombControlBase, unused: Any?) : TimerRefreshJob(bomb, unused)

class TimerAddSecondJob(bomb: BombControlBase, unused: Any?) : TimerRefreshJob(bomb, unused)

/** A key of the C4 keypad: its button sound (bomb_btn_c4). */
class TimerTapJob(private val controller: OtherTimeBombController, unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.play(controller.counter)
    }
}

/** The explosion video has ended: the bomb's views are updated (updateBombViews). */
class PlaybackEndedCoroutine(
    private val controller: OtherTimeBombController,
    private val holder: PlayerViewHolder,
    unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateBombViews(holder)
    }
}
