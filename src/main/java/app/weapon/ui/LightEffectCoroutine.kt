/*
 * Starts a light-saber effect: the sound loaded into pendingId plays inside a dispatched block
 * whose handle is kept in resetId, a fire-ring job is dispatched, then spine animations run for
 * some weapon names.
 */
package app.weapon.ui

import app.coroutine.CoroutineDispatch.dispatch
import app.media.playSpineAnimation
import app.sound.play

suspend fun LightSaberEffect.playLightEffect(weaponName: String) {
        resetId = dispatch {
            play(pendingId, 0, 2)
        }
        dispatch(
            FireRingEffectJob(this, weaponName)
        )

        when (weaponName) {
            "LightSaber-D", "LightSaber-I", "LightSaber-K" -> {
                spineController?.playSpineAnimation("LIGHT_RECTANGLE1", 5, "guangyun_chuxian")
                spineController?.playSpineAnimation("LIGHT_RECTANGLE1", 6, "guangzhu_chuxian")
            }
            "LightSaber-B", "LightSaber-G" -> {
                spineController?.playSpineAnimation("LIGHT_RECTANGLE1", 5, "guangyun_chuxian")
                spineController?.apply {
                    playSpineAnimation("LIGHT_RECTANGLE1", 6, "guangzhu_chuxian")
                    playSpineAnimation("LIGHT_RECTANGLE2", 5, "guangyun_chuxian")
                    playSpineAnimation("LIGHT_RECTANGLE2", 6, "F")
                }
            }
        }
    }
