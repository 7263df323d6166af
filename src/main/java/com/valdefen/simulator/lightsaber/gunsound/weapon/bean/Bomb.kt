/*
 * Bomb builds a grenade-style Weapon whose consecutive interval is always 0L and swaps in grenade
 * and reload icons. A Bomb can be rebuilt from a Parcel through the companion CREATOR. isLoop
 * reads the application setting on every call, so a change to that setting applies to Bombs that
 * already exist.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.bean

import android.os.Parcel
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import app.weapon.parcel.BombCreator

open class Bomb : Weapon {

    override val iconCartridge: Int = R.drawable.ic_grenade_2

    override val iconReloadCartridge: Int = R.drawable.ic_reload_cartridge

    override val iconReloadCartridgeClip: Int = R.drawable.ic_reload_cartridge_clip

    /**
     * Callers choose magazine capacity and clip count; the interval is pinned here, and TimeBomb
     * goes further by pinning the capacity too.
     */
    constructor(
        analyticsName: String,
        @StringRes nameId: Int,
        @DrawableRes showPicId: Int,
        @DrawableRes thumbnailId: Int,
        magazineCapacity: Int,
        cartridgeClip: Int
    ) : super(
        nameId = nameId,
        showPicId = showPicId,
        thumbnailId = thumbnailId,
        magazineCapacity = magazineCapacity,
        cartridgeClip = cartridgeClip,
        consecutiveInterval = 0L,
        analyticsName = analyticsName
    )

    constructor(parcel: Parcel) : super(parcel)

    /**
     * With the "effect after explosion" setting on, the explosion's after-effect stays when its
     * video ends (PlayerListener).
     */
    fun isLoop(): Boolean = WeaponApplication.getInstance().effectAfterExplosion

    companion object {
        @JvmField
        val CREATOR = BombCreator()
    }
}
