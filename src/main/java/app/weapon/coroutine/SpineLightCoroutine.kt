/*
 * Starts the light glow on the spine gun screen. SpineLightCoroutine wraps the activity as a
 * suspend lambda. startSpineLight queues two non-looping animations under the LIGHT_RECTANGLE key,
 * then plays the light effect for the weapon's name in the background.
 */
package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import app.coroutine.CoroutineDispatch
import app.weapon.ui.playLightEffect
import app.weapon.ui.LightSaberEffect
import app.anim.AnimationUtil
import kotlinx.coroutines.CoroutineScope

/** Starts the light saber's glow on the spine gun screen (SpineGunActivity.prepareLightSaber). */
class SpineLightCoroutine(private val activity: SpineGunActivity, unused: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.startSpineLight()
}

private suspend fun SpineGunActivity.startSpineLight() {
        // A null spineData skips both animations, but the light effect below still plays.
        spineData
            ?.let { spineData ->
                AnimationUtil.addAnimation(
                    spineData,
                    "LIGHT_RECTANGLE",
                    5,
                    "guangyun_chuxian",
                    false
                )
            }
        spineData
            ?.let { spineData ->
                AnimationUtil.addAnimation(
                    spineData,
                    "LIGHT_RECTANGLE",
                    6,
                    "guangzhu_chuxian",
                    false
                )
            }
        // weaponViewHolder must be a LightSaberEffect, or the cast throws inside this background
        // block.
        CoroutineDispatch.runInBackground {
            (weaponViewHolder as LightSaberEffect).playLightEffect(weapon.name)
        }
    }
