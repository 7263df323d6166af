/*
 * TechnologyGun is a Gun that keeps every stat the caller passes but replaces the reload animation
 * folder and the reload icons with cyan and light variants. It also switches off suppressor
 * support for a single weapon, selected by its name resource.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.bean

import android.os.Parcel
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import app.weapon.parcel.TechnologyGunCreator

class TechnologyGun : Gun {

    /**
     * This is a relative asset folder that overrides Weapon's reload-animation path with the cyan
     * set.
     */
    override val aniParentPathReloadCartridge: String = "ani/reload_cartridge_cyan"

    override val iconReloadCartridge: Int = R.drawable.ic_reload_cartridge_light

    override val iconReloadCartridgeClip: Int = R.drawable.ic_reload_cartridge_clip_light


    constructor(
        @StringRes nameId: Int,
        @DrawableRes showPicId: Int,
        @DrawableRes thumbnailId: Int,
        magazineCapacity: Int,
        cartridgeClip: Int,
        consecutiveInterval: Long,
        analyticsName: String
    ) : super(
        nameId = nameId,
        showPicId = showPicId,
        thumbnailId = thumbnailId,
        magazineCapacity = magazineCapacity,
        cartridgeClip = cartridgeClip,
        consecutiveInterval = consecutiveInterval,
        analyticsName = analyticsName
    )

    constructor(parcel: Parcel) : super(parcel)


    /**
     * Returns false only when nameId is R.string.tech_gun; every other technology gun falls back
     * to Weapon's rule.
     */
    override fun isSuppressorAvailable(): Boolean =
        if (nameId == R.string.tech_gun) {
            false
        } else {
            super.isSuppressorAvailable()
        }


    /**
     * CREATOR is exposed as a static field for Parcelable reconstruction.
     */
    companion object {
        @JvmField
        val CREATOR = TechnologyGunCreator()
    }
}
