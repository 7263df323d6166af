/*
 * Gun is the open base class for the firearm-like weapons (LightSaber, MechanicalGun, StunGun,
 * TechnologyGun). Its constructor forwards every stat unchanged to Weapon, and subclasses either
 * pin some of those stats or override icons. getSpeedFactor turns the weapon's name resource id
 * into a per-weapon float factor.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.bean

import android.os.Parcel
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.weapon.parcel.GunCreator

open class Gun : Weapon {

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


    // Factor chosen by the weapon's name resource; 0 for weapons not listed.
    fun getSpeedFactor(): Float {
        // nameId is compared with raw integer literals, not R references, so a weapon matches only
        // when its generated id equals one of these numbers. For example, a nameId of 2131821083
        // returns 0.49444443F, and any id in the 0.5F group returns 0.5F.
        return when (nameId) {
            2131821076,
            2131821252,
            2131821253,
            2131821254,
            2131821255,
            2131821256,
            2131821257,
            2131821258 -> 0.5F

            2131821083 -> 0.49444443F

            // This is the largest group: these 18 ids all share 0.22222F.
            2131821229,
            2131821218,
            2131821219,
            2131821220,
            2131821221,
            2131821231,
            2131821232,
            2131821234,
            2131821237,
            2131821239,
            2131821240,
            2131821241,
            2131821245,
            2131821246,
            2131821247,
            2131821248,
            2131821261,
            2131821275 -> 0.22222F

            2131821250,
            2131821222,
            2131821223,
            2131821235 -> 0.15833333F

            2131821224,
            2131821225,
            2131821226,
            2131821276 -> 0.23888889F

            2131821236,
            2131821259,
            2131821260 -> 0.27F

            else -> 0F
        }
    }

    /**
     * CREATOR is exposed as a static field so Parcelable can rebuild Gun instances from a Parcel.
     */
    companion object {
        @JvmField
        val CREATOR = GunCreator()
    }
}
