/*
 * MechanicalGun is a Gun with no behaviour of its own: its full constructor forwards every stat
 * unchanged. The no-argument constructor builds a fixed placeholder that uses the "none" picture
 * and thumbnail, the analytics name "none_gun", 30 rounds, 3 clips and Weapon's default interval.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.bean

import android.os.Parcel
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import app.weapon.parcel.MechanicalGunCreator

class MechanicalGun : Gun {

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

    /**
     * The name comes from R.string.r93 while the pictures are the "none" gun art, so these two do
     * not describe the same weapon.
     */
    constructor() : super(
        nameId = R.string.r93,
        showPicId = R.drawable.pic_show_gun_none,
        thumbnailId = R.drawable.pic_thumbnail_gun_none,
        magazineCapacity = 30,
        cartridgeClip = 3,
        consecutiveInterval = Weapon.defaultConsecutiveInterval,
        analyticsName = "none_gun"
    )

    constructor(parcel: Parcel) : super(parcel)


    /**
     * CREATOR is a static field, which is where Parcelable looks when it rebuilds a MechanicalGun
     * from a Parcel.
     */
    companion object {
        @JvmField
        val CREATOR = MechanicalGunCreator()
    }
}
