/*
 * Loads the energy cannon's frames off the main thread and builds the config that plays them. Two
 * text values chosen from the weapon name feed the bitmap load, the frames are joined with an
 * array of interval resource ids in frameHolder, and colors are then applied back on the main
 * thread.
 */
package app.weapon.ui

import app.coroutine.CoroutineDispatch.withBackground
import app.coroutine.CoroutineDispatch.withMain
import app.frame.animation.FrameAnimationUtil
import app.frames.FrameAnimationConfig
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding

/**
 * Coroutine to load energy cannon frame resources
 */
suspend fun EnergyCannonWeaponController.loadEnergyCannonFrames(
    weapon: TechnologyGun,
    binding: ActivityWeaponBinding
) {
    // tech_gun_1 and tech_gun_3 share one pair of values; every other gun gets the other pair, and
    // subText uses the same test.
    labelText = if (weapon.nameId == R.string.tech_gun_1 || weapon.nameId == R.string.tech_gun_3) {
        "FF4C25"
    } else {
        "482BFF"
    }
    subText = if (weapon.nameId == R.string.tech_gun_1 || weapon.nameId == R.string.tech_gun_3) {
        "FFF7AB"
    } else {
        "FEFEFF"
    }
    bitmaps = withBackground {
        FrameAnimationUtil.loadSynthesisBitmaps(activity, labelText, subText)
    }
    val imageView = energyCannonBinding.ivEnergyCannon
    val frames = bitmaps!!.toTypedArray()
    // Copies each entry's resource id, or -1 where an entry has none, then recycles the
    // TypedArray.
    val interval = (activity.resources.obtainTypedArray(R.array.energy_cannon_intervals).let { ta ->
        IntArray(ta.length()) { i -> ta.getResourceId(i, -1) }.also { ids -> ta.recycle() }
    })
    // The interval passed here is consecutiveInterval divided by 25 and truncated, so 500 gives
    // 20.
    frameHolder = FrameAnimationConfig(
        mode = 1,
        bitmaps = frames,
        view = imageView,
        ids = interval,
        last = interval.size - 1,
        interval = ((this.weapon as TechnologyGun).consecutiveInterval / 25).toInt(),
        callback = MultiTypeHolder(
            type = 21,
            controller = this,
            imageView = imageView
        )
    )
    withMain {
        applyEnergyCannonColors(binding)
    }
}
