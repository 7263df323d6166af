/*
 * Switches the light saber view to a new effect when invoked as a suspend block in a scope. It
 * copies the held and suspended states into the playing and running flags and records the effect
 * name. Then it starts the color effect, stops running effects while touch is busy, and loads the
 * effect skeletons into spine data.
 */
package app.weapon.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.core.AppHolder
import app.coroutine.CoroutineDispatch

class LightSaberEffectLoader(private val holder: SpineGunHolder, private val effectName: String) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = scope.load()

  suspend fun CoroutineScope.load() {
    // The cast throws if the activity's weapon view holder is not a LightSaberEffect.
    val owner: LightSaberEffect = holder.activity.weaponViewHolder as LightSaberEffect
    owner.isPlaying.set(owner.isHeld.get())
    owner.isRunning.set(owner.isSuspended)
    owner.enabled = true
    owner.lastAction = effectName

    // Launched in the app scope, not the given one, so cancelling that scope does not cancel it.
    AppHolder.appScope.launch { BombColorEffect(owner, effectName).run() }

    if (owner.touchBusy.get()) {
      owner.stopEffects()
      CoroutineDispatch.dispatch { Delay300Ms().run() }
    }

    // The effect data is built anew for every slot that is loaded.
    when (holder.weapon.name) {
      "LightSaber-B", "LightSaber-G" -> {

        val activity = holder.activity

        activity.spineData?.loadSkeleton(activity, "LIGHT_SABER_EFFECT", SpineGunHolder.createSpineData(holder, effectName))

        activity.spineData?.loadSkeleton(activity, "LIGHT_SABER_EFFECT1", SpineGunHolder.createSpineData(holder, effectName))

        activity.spineData?.loadSkeleton(activity, "LIGHT_SABER_EFFECT2", SpineGunHolder.createSpineData(holder, effectName))

        return
      }
      "LightSaber-D", "LightSaber-I", "LightSaber-K" -> {

        val activity = holder.activity

        activity.spineData?.loadSkeleton(activity, "LIGHT_SABER_EFFECT", SpineGunHolder.createSpineData(holder, effectName))

        activity.spineData?.loadSkeleton(activity, "LIGHT_SABER_EFFECT1", SpineGunHolder.createSpineData(holder, effectName))

        return
      }
      else -> {

        val activity = holder.activity

        activity.spineData?.loadSkeleton(activity, "LIGHT_SABER_EFFECT", SpineGunHolder.createSpineData(holder, effectName))

      }
    }

  }
}
