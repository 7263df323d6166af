package com.valdefen.simulator.lightsaber.gunsound.weapon.bean

import android.os.Parcel
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valdefen.simulator.lightsaber.gunsound.R
import app.weapon.parcel.LightSaberCreator

/**
 * iconCartridge is not overridden here or in Gun, so it keeps Weapon's value.
 */
class LightSaber : Gun {

    override val iconReloadCartridge: Int = R.drawable.ic_reload_cartridge_light

    override val iconReloadCartridgeClip: Int = R.drawable.ic_reload_cartridge_clip_light


    /**
     * Callers cannot set capacity or fire interval. Every LightSaber gets 200 per magazine and an
     * interval of 150.
     */
    constructor(
        analyticsName: String,
        @StringRes nameId: Int,
        @DrawableRes showPicId: Int,
        @DrawableRes thumbnailId: Int,
        cartridgeClip: Int
    ) : super(
        nameId = nameId,
        showPicId = showPicId,
        thumbnailId = thumbnailId,
        magazineCapacity = 200,
        cartridgeClip = cartridgeClip,
        consecutiveInterval = 150,
        analyticsName = analyticsName
    )

    constructor(parcel: Parcel) : super(parcel)


    /**
     * Without this, a parcelled LightSaber would be looked up through Gun's CREATOR.
     */
    companion object {
        @JvmField
        val CREATOR = LightSaberCreator()
    }
}
