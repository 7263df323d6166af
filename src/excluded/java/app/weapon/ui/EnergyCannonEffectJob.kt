package app.weapon.ui

import android.Manifest
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import app.media.SpineStateController
import app.notification.NotificationJob
import app.reflect.DensityUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EnergyCannonEffectJob(
    private val controller: EnergyCannonController,
    private val view: SpineStateController,
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // The flag is set even without notification permission, so the notification is attempted
        // on the first fire only.
        if (!WeaponApplication.getInstance().hasFiredBefore()) {
            val application = WeaponApplication.getInstance()
            application.firstFireRecorded = true
            val context = controller.context
            if (DensityUtil.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
                WeaponApplication.appScope().launch(block = NotificationJob())
            }
        }

        // 特效轨道在 1..4 之间轮换
        val trackIndex = ++controller.effectIndex
        if (trackIndex > 4) {
            controller.effectIndex = 1
        }
        val track = controller.effectIndex

        val gunScience = view.findState("GUN_SCIENCE")
        gunScience?.p(0f, 0)

        // Each effect slot plays on the track with its own number, so up to four effects can
        // overlap.
        val effectEntry = view.findState("GUN_SCIENCE_EFFECT$track")
        effectEntry?.p(0f, track)

        val animName = "${controller.weapon.spineName}_nengliang"
        view.playAnimation("GUN_SCIENCE", 0, animName)

        val effectName2 = "GUN_SCIENCE_EFFECT$track"
        view.playAnimation(effectName2, track, "special effects _ energy cannon")

        val effectEntry2 = view.findState("GUN_SCIENCE_EFFECT$track")
        effectEntry2?.h = 3.0f

        // 设置骨骼位置
        val skeleton = view.skeletons
        val trackEntry = skeleton.x("GUN_SCIENCE")
        if (trackEntry != null) {
            val bone = trackEntry.a("bone")
            if (bone != null) {
                // root 偏移 = bone 偏移 * scale
                val effectSlot = skeleton.x("GUN_SCIENCE_EFFECT$track")
                val rootBone = effectSlot?.a("root")
                if (rootBone != null) {
                    // The offset is scaled from the GUN_SCIENCE bone, so 10 at scale 2 gives 20.
                    rootBone.e = bone.e * controller.activity.scale
                }

                // root y 偏移
                val effectSlot2 = skeleton.x("GUN_SCIENCE_EFFECT$track")
                val rootBone2 = effectSlot2?.a("root")
                if (rootBone2 != null) {
                    rootBone2.f = bone.f * controller.activity.scale
                }
                return Unit
            }
        }

        // Null means the GUN_SCIENCE skeleton or its bone was not found. Unit means the offsets
        // were set.
        return null
    }
}
