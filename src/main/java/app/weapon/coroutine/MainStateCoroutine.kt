/*
 * Runs the sound-loading coroutine in the background for the activity's resource holder, which the
 * cast requires to be a SoundEffect.
 */
package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import app.coroutine.CoroutineDispatch
import app.notification.LoadSoundCoroutine
import app.notification.SoundEffect

private suspend fun MainActivity.loadMainSound() {
        val audioResource: Any = resourceHolder
        CoroutineDispatch.runInBackground(LoadSoundCoroutine(audioResource as SoundEffect, null))
    }
