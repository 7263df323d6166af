/*
 * Plays the RPG-7 and SMOG animations on the preset store's state, then moves the SMOG root node
 * to the position of the RPG-7 layer's smog node. When useMachineGun is false, the call first sets
 * it to true and, if notification permission is granted, launches the weapon sound player on the
 * app scope.
 */
package app.weapon.ui

import android.Manifest
import app.core.AppHolder
import app.media.getNode
import kotlinx.coroutines.launch
import app.permission.PermissionDialogBuilder
import app.media.SpineStateController
import app.notification.WeaponSoundPlayer as NotificationTask
import app.anim.AnimationUtil

internal class PresetSetupCoroutine constructor(private val controller: SpineGunController, private val presetStore: SpineStateController) {

    suspend operator fun invoke(): Unit? {
        if(!AppHolder.currentApplication.useMachineGun) {
            AppHolder.currentApplication.useMachineGun = true
            with(controller.context){
                if(PermissionDialogBuilder.hasPermission(this,Manifest.permission.POST_NOTIFICATIONS)){
                    AppHolder.appScope().launch {
                        NotificationTask().play()
                    }
                }
            }
        }
        AnimationUtil.playAnimation(presetStore, "RPG-7", 1, "RPG-7")
        AnimationUtil.playAnimation(presetStore, "SMOG", 2, "smog")
        val rpg7StateLayer = presetStore.state.getState("RPG-7")
        // Returns null and leaves the SMOG root where it is when the RPG-7 state or its smog node
        // is missing; otherwise the call ends with Unit.
        val smogTrackEntry = rpg7StateLayer?.getNode("smog") ?: return null
        presetStore.state.getState("SMOG")?.getNode("root")?.x = smogTrackEntry.x
        presetStore.state.getState("SMOG")?.getNode("root")?.y = smogTrackEntry.y
        return Unit
    }

}
