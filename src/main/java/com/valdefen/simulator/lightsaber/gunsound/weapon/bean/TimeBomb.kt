/*
 * TimeBomb is a Bomb with a fixed magazine of 3 and its own bomb and pack icons in place of the
 * grenade ones. Because it extends Bomb, it also gets Bomb's interval of 0L and its isLoop setting
 * lookup.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.bean

import android.os.Parcel
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import app.weapon.parcel.TimeBombCreator

class TimeBomb : Bomb {

    override val iconCartridge: Int = R.drawable.ic_bomb_time

    override val iconReloadCartridge: Int = R.drawable.ic_reload_pack

    override val iconReloadCartridgeClip: Int = R.drawable.ic_reload_pack_clip


    /**
     * The only stat left to the caller is the clip count: capacity is pinned to 3 here, and Bomb
     * pins the interval to 0L.
     */
    constructor(
        analyticsName: String,
        @StringRes nameId: Int,
        @DrawableRes showPicId: Int,
        @DrawableRes thumbnailId: Int,
        cartridgeClip: Int
    ) : super(
        analyticsName = analyticsName,
        nameId = nameId,
        showPicId = showPicId,
        thumbnailId = thumbnailId,
        magazineCapacity = 3,
        cartridgeClip = cartridgeClip
    )

    constructor(parcel: Parcel) : super(parcel)


    /**
     * CREATOR is exposed as a static field for Parcelable reconstruction.
     */
    companion object {
        @JvmField
        val CREATOR = TimeBombCreator()
    }
}
