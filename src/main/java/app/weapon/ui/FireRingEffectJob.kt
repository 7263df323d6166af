package app.weapon.ui

import kotlinx.coroutines.CoroutineScope
import app.media.findState
import app.media.getParam
import app.media.isActive

class FireRingEffectJob(
    private val controller: LightSaberEffect,
    private val effectName: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val animState = controller.animationState
        val huoxingTrack = animState?.findState("HUO_XING")
        val huoxingSlot = huoxingTrack?.getParam(13)
        // 火星特效仍在播放时不重复触发
        if (huoxingSlot != null && !huoxingSlot.isActive()) return

        when (effectName) {
            "LightSaber-B", "LightSaber-G" -> {
                if (controller.lastAction == "xunhuan_huoxing") {
                    animState?.playAnimation("HUO_XING", 13, "huoxing")
                    animState?.playAnimation("HUO_XING1", 14, "huoxing")
                    animState?.playAnimation("HUO_XING2", 15, "huoxing")
                }
            }

            "LightSaber-D", "LightSaber-I", "LightSaber-K" -> {
                if (controller.lastAction == "xunhuan_huoxing") {
                    animState?.playAnimation("HUO_XING", 13, "huoxing")
                    animState?.playAnimation("HUO_XING1", 14, "huoxing")
                }
            }

            else -> {
                // Unlike the other branches, this branch checks animState for null before playing.
                if (controller.lastAction == "xunhuan_huoxing" && animState != null) {
                    animState.playAnimation("HUO_XING", 13, "huoxing")
                }
            }
        }
    }
}
