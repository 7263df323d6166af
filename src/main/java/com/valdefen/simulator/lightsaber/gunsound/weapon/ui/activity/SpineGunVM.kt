/*
 * Holds the spine asset map for the gun screen. loadSpineMap builds the map on the IO dispatcher
 * through spineEffects, publishes it on spineLiveData and returns it. loadSpine keeps at most one
 * load job by cancelling the previous one first. The companion builds SkeletonEntry effects with
 * random ids at positions scaled to the screen size.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import app.coroutine.CoroutineDispatch as CoroutineHelper
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.util.CoroutineUtils as ScreenUtils
import backend.SkeletonEntry as SpineEffect
import app.weapon.coroutine.ShakeAnimationCoroutine as SpineLoadTask
import app.weapon.coroutine.spineEffects

@StabilityInferred(parameters = 0)
class SpineGunVM : ViewModel() {
    /**
     * Holds the latest load job so the next loadSpine call can cancel it.
     */
    var jobRef: Job? = null

    fun loadSpine(context: Context,weapon: Weapon, bg: Boolean, flSpine: FrameLayout) {
        jobRef?.cancel()
        // The context and weapon arguments are not used by this load.
        jobRef = CoroutineHelper.safeLaunch(viewModelScope) { SpineLoadTask(bg, flSpine) }
    }


    suspend fun loadSpineMap(context: Context,weapon: Weapon): HashMap<String, Any> {
        // The map is built off the main thread. withContext then returns to the caller's
        // dispatcher, which must be the main thread because the value setter requires it.
        val sparseArray = withContext(Dispatchers.IO) {
            spineEffects(weapon, context, this@SpineGunVM)
        } as HashMap<String, Any>
        spineLiveData.value = sparseArray
        return sparseArray
    }

    val spineLiveData: MutableLiveData<HashMap<String, Any>?> = MutableLiveData()


    var scale = 1f

    init {
        spineLiveData.value = null
        MutableLiveData<String>().value = null
        MutableLiveData<String?>()
    }

    companion object {
        @JvmStatic
        fun createFireEffect(id: String): SpineEffect {
            // Each call gets a new random id. For example, on a 1080 by 1920 screen the effect
            // sits at about x 389.0, y 490.9.
            return SpineEffect( UUID.randomUUID().toString(),
                0.36019444.toFloat() * ScreenUtils.screenWidth(), 0.25565216.toFloat() * ScreenUtils.screenHeight(),
                "spine/fire/$id.atlas",
                "spine/fire/$id.json"
            )
        }

        @JvmStatic
        fun createScienceEffect() = SpineEffect(
            UUID.randomUUID().toString(),
            ScreenUtils.screenWidth() / 2f,
            ScreenUtils.screenHeight() / 2f,
            "spine/science_gun_effect/Science fiction weapons -special effects.atlas",
            "spine/science_gun_effect/Science fiction weapons -special effects.json",
        )




    }}
