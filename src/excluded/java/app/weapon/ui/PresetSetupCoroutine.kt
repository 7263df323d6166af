package app.weapon.ui

import android.Manifest
import app.AppHolder
import kotlinx.coroutines.launch
import permission.PermissionDialogBuilder
import app.media.SpineStateController
import task.NotificationTask
import util.AnimationUtil

class PresetSetupCoroutine constructor(private val controller: LayoutSettingsPageController, private val presetStore: SpineStateController) {

    /**
     * Returns null when the RPG-7 state has no "smog" node, and Unit otherwise.
     */
    suspend operator fun invoke(): Unit? {
        if(!AppHolder.currentApplication.isInitialized()) {
            // Marked before the notification task is launched, so this block runs only while the
            // flag is unset. The task runs in the app scope and only if notification permission is
            // granted.
            AppHolder.currentApplication.markInitialized()
            with(controller.context){
                if(PermissionDialogBuilder.isGranted(this,Manifest.permission.POST_NOTIFICATIONS)){
                    AppHolder.appScope().launch {
                        NotificationTask(2)()
                    }
                }
            }
        }
        AnimationUtil.loadAnimation(presetStore, "RPG-7", 1, "RPG-7")
        AnimationUtil.loadAnimation(presetStore, "SMOG", 2, "smog")
        val rpg7StateLayer = presetStore.state.getState("RPG-7")
        val smogTrackEntry = rpg7StateLayer?.getNode("smog") ?: return null
        // Aligns the SMOG root to the offset of RPG-7's smog node. Both animations must be loaded
        // first.
        presetStore.state.getState("SMOG")?.getNode("root")?.offsetX = smogTrackEntry.offsetX
        presetStore.state.getState("SMOG")?.getNode("root")?.offsetY = smogTrackEntry.offsetY
        return Unit
    }

}
