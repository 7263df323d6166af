package app.weapon.ui

import kotlinx.coroutines.CoroutineScope

class FireRingEffectJob(
    private val controller: LightSaberController,
    private val effectName: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val animState = controller.animationState
        val huoxingTrack = animState?.findState("HUO_XING")
        val huoxingSlot = huoxingTrack?.k(13)
        // 火星特效仍在播放时不重复触发
        if (huoxingSlot != null && !huoxingSlot.b()) return

        when (effectName) {
            "LightSaber-B", "LightSaber-G" -> {
                if (controller.loopEffect == "xunhuan_huoxing") {
                    animState?.playAnimation("HUO_XING", 13, "huoxing")
                    animState?.playAnimation("HUO_XING1", 14, "huoxing")
                    animState?.playAnimation("HUO_XING2", 15, "huoxing")
                }
            }

            "LightSaber-D", "LightSaber-I", "LightSaber-K" -> {
                if (controller.loopEffect == "xunhuan_huoxing") {
                    animState?.playAnimation("HUO_XING", 13, "huoxing")
                    animState?.playAnimation("HUO_XING1", 14, "huoxing")
                }
            }

            else -> {
                // Unlike the other branches, this branch checks animState for null before playing.
                if (controller.loopEffect == "xunhuan_huoxing" && animState != null) {
                    animState.playAnimation("HUO_XING", 13, "huoxing")
                }
            }
        }
    }
}
