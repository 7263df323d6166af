/*
 * Plays one energy-cannon shot on a spine view for a SpineGunEffectController. While the
 * application's useSciFiGun flag is false, the flag is set and, if POST_NOTIFICATIONS is granted,
 * a WeaponSoundPlayer plays on the app scope. Each call then takes the next effect track in a 1..4
 * rotation and plays the weapon's _nengliang animation on index 0 and the energy cannon effect on
 * that track at time scale 3. It then moves the effect's root bone to the gun bone's position,
 * multiplied by spineScale.
 */
package app.weapon.ui

import android.Manifest
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import app.media.SpineStateController
import app.notification.WeaponSoundPlayer
import app.permission.PermissionDialogBuilder as DensityUtil
import app.media.animate
import app.media.findState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EnergyCannonEffectJob(
    private val controller: SpineGunEffectController,
    private val view: SpineStateController,
) : suspend (CoroutineScope) -> Unit? {
    /**
     * The third argument is ignored.
     */
    constructor(controller: SpineGunEffectController, view: SpineStateController, unused: Any?) : this(controller, view)

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        if (!WeaponApplication.getInstance().useSciFiGun) {
            val application = WeaponApplication.getInstance()
            // Set before the sound is launched, so later calls skip this block.
            application.useSciFiGun = true
            val context = controller.context
            if (DensityUtil.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
                WeaponApplication.appScope().launch { WeaponSoundPlayer().play() }
            }
        }

        // 特效轨道在 1..4 之间轮换
        val trackIndex = ++controller.effectCount
        // effectCount 4 becomes 5 here and is reset to 1; from 2 it becomes 3 and is used as it
        // is.
        if (trackIndex > 4) {
            controller.effectCount = 1
        }
        // Read back after the reset, because trackIndex can be 5.
        val track = controller.effectCount

        val gunScience = view.findState("GUN_SCIENCE")
        // The gun uses index 0 and the effect uses the rotating index.
        gunScience?.animate(0f, 0)

        val effectEntry = view.findState("GUN_SCIENCE_EFFECT$track")
        effectEntry?.animate(0f, track)

        val animName = "${controller.weapon.name}_nengliang"
        view.playAnimation("GUN_SCIENCE", 0, animName)

        val effectName2 = "GUN_SCIENCE_EFFECT$track"
        view.playAnimation(effectName2, track, "special effects _ energy cannon")

        val effectEntry2 = view.findState("GUN_SCIENCE_EFFECT$track")
        effectEntry2?.timeScale = 3.0f

        // 设置骨骼位置
        val skeleton = view.skeletons
        val trackEntry = skeleton.findSkeleton("GUN_SCIENCE")
        if (trackEntry != null) {
            val bone = trackEntry.findBone("bone")
            if (bone != null) {
                // root 偏移 = bone 偏移 * scale
                val effectSlot = skeleton.findSkeleton("GUN_SCIENCE_EFFECT$track")
                val rootBone = effectSlot?.findBone("root")
                if (rootBone != null) {
                    // With bone.x 20 and spineScale 1.5, the effect root lands at x 30.
                    rootBone.x = bone.x * controller.spineActivity.spineScale
                }

                // root y 偏移
                val effectSlot2 = skeleton.findSkeleton("GUN_SCIENCE_EFFECT$track")
                val rootBone2 = effectSlot2?.findBone("root")
                if (rootBone2 != null) {
                    rootBone2.y = bone.y * controller.spineActivity.spineScale
                }
                return Unit
            }
        }

        // Null when the GUN_SCIENCE skeleton or its bone is missing, in which case no effect
        // position was set.
        return null
    }
}
