/*
 * StunGun is a Gun whose magazine (120), clip count (1) and interval (100) are fixed, so callers
 * supply only the name, the pictures and the analytics name. It uses the same light-themed reload
 * icons as LightSaber and TechnologyGun.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.bean

import android.os.Parcel
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import app.weapon.parcel.StunGunCreator

class StunGun : Gun {
    override val iconReloadCartridge: Int = R.drawable.ic_reload_cartridge_light
    override val iconReloadCartridgeClip: Int = R.drawable.ic_reload_cartridge_clip_light

    constructor(
        @StringRes nameId: Int,
        @DrawableRes showPicId: Int,
        @DrawableRes thumbnailId: Int,
        analyticsName: String
    ) : super(
        nameId = nameId,
        showPicId = showPicId,
        thumbnailId = thumbnailId,
        magazineCapacity = 120,
        cartridgeClip = 1,
        consecutiveInterval = 100,
        analyticsName = analyticsName
    )

    constructor(parcel: Parcel) : super(parcel)

    /**
     * CREATOR is exposed as a static field for Parcelable reconstruction.
     */
    companion object {
        @JvmField
        val CREATOR = StunGunCreator()
    }
}
