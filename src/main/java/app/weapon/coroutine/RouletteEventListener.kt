/*
 * Receives Spine animation events for the roulette activity and routes each one by kind. Kind 0
 * fires once when a trigger part's animation ends, kind 1 plays the spin sound and turns the
 * cylinder while spinning, kind 2 resets on end, and any other kind fires or resets on end
 * depending on whether the current chamber is loaded. Kinds 2 and above then return the four parts
 * to setup pose and reapply the activity's scale.
 */
package app.weapon.coroutine

import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.Event
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

/**
 * 俄罗斯轮盘动画事件的处理，按 kind 选择具体的处理。
 */
class RouletteEventListener(val activity: RussianRouletteActivity, val kind: Int) : AnimationState.AnimationStateAdapter() {
    /**
     * Only the event is passed on; the track entry is ignored, so one listener behaves the same on
     * any track.
     */
    override fun event(entry: AnimationState.TrackEntry?, event: Event?) = onEvent(event)

    fun onEvent(event: Event?): Unit {
        when (kind) {
            // 扳机动画结束：只处理一次，并把 "banji" 的 0 号轨道归零
            0 -> if (event?.data?.name == "end" && (activity.touchedPart == "banji" || activity.touchedPart == "banji2" || activity.touchedPart == "banji_hong") && !activity.triggerHandled) {
                activity.shoot()
                activity.spineController?.getState("banji")?.getCurrent(0)?.trackTime = 0f
                // triggerHandled stops a repeated "end" event from firing twice; nothing here
                // clears it, so it has to be reset before the next trigger pull can fire.
                activity.triggerHandled = true
            }
            // 转动中：按事件名播放声音并向对应方向转动
            1 -> if (activity.isSpinning) {
                val name = event?.data?.name
                // play_song turns the cylinder by 60 and play_song2 by -60, that is, in opposite
                // directions; any other event name does nothing.
                when (name) {
                    "play_song" -> {
                        activity.playSound(activity.spinSound)
                        activity.rotateCylinder(60)
                    }
                    "play_song2" -> {
                        activity.playSound(activity.spinSound)
                        activity.rotateCylinder(-60)
                    }
                }
            }
            // 动画结束：复位并处理各部件
            2 -> if (event?.data?.name == "end") {
                activity.resetAnimation()
                // setToSetupPose undoes earlier bone changes, so the root scale is set again
                // afterwards; a null controller or an unknown part name is skipped.
                listOf("banji", "jichui", "test", "qiang").forEach { partName ->
                    activity.spineController?.let { it.state.getState(partName)?.setToSetupPose() }
                    activity.spineController?.let { it.state.getState(partName)?.findBone("root")?.setScale(activity.spineScale) }
                }
            }
            // 动画结束：当前弹巢有弹则开火，否则复位；之后处理各部件
            else -> if (event?.data?.name == "end") {
                // chamberIndex must be a valid index into chamberLoaded, or this throws.
                if (activity.chamberLoaded[activity.chamberIndex]) {
                    activity.shoot()
                } else {
                    activity.resetAnimation()
                    activity.setCylinderRotation(0f)
                    activity.setHammerRotation(0f)
                    activity.enableTrigger()
                }
                // The same part reset as kind 2, run after either the shot or the reset.
                listOf("banji", "jichui", "test", "qiang").forEach { partName ->
                    activity.spineController?.let { it.state.getState(partName)?.setToSetupPose() }
                    activity.spineController?.let { it.state.getState(partName)?.findBone("root")?.setScale(activity.spineScale) }
                }
            }
        }
    }
}
