/*
 * Pushes a glow color to the spine gun's view holder by running GlowColorCoroutine through
 * withMain, but only when that holder is a LightSaberEffect.
 */
package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import app.coroutine.CoroutineDispatch.withMain
import com.badlogic.gdx.graphics.Color
import app.weapon.ui.LightSaberEffect
import app.weapon.ui.GlowColorCoroutine

suspend fun spineGunLightSaberSync(activity: SpineGunActivity, source: Color) {
    // Any other holder type gives null, and the function returns without doing anything.
    val effect = if (activity.weaponViewHolder is LightSaberEffect) activity.weaponViewHolder as LightSaberEffect else null
    if (effect != null) {
        withMain(GlowColorCoroutine(effect, source, null))
    }
}
