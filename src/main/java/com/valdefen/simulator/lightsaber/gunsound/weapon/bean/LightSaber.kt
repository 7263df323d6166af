/*
 * LightSaber is a Gun with a fixed magazine of 200 and an interval of 150, so callers choose only
 * the clip count; it also uses the light-themed reload icons. preload finds the saber's two
 * preference delegates by reflection: it takes a letter from the analytics name, picks the
 * matching entries in the application's propertyDelegates, reads the public field of the same name
 * on the application object, and calls getValue on it.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.bean

import android.os.Parcel
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import app.weapon.parcel.LightSaberCreator

class LightSaber : Gun {

    override val iconReloadCartridge: Int = R.drawable.ic_reload_cartridge_light

    override val iconReloadCartridgeClip: Int = R.drawable.ic_reload_cartridge_clip_light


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
     * Reads this saber's saved effect and colour (settings lightSaber<letter>Effect/EffectColor,
     * the letter from its analytics name) off the main thread, so the saber screen finds them read.
     */
    suspend fun preload() = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        // When "LightSaber_" is missing, substringAfter returns its fallback "". So
        // "LightSaber_Red" gives "Red" and the names sought are lightSaberRedEffect and
        // lightSaberRedEffectColor, while a name without the prefix looks for lightSaberEffect and
        // lightSaberEffectColor.
        val letter = getAnalyticsName().substringAfter("LightSaber_", "")
        val app = com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication.instance
        // The result of getValue is thrown away; the call happens only for the read it triggers.
        // If a delegate name has no public field of that name on the application class, getField
        // throws NoSuchFieldException.
        com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication.propertyDelegates
            .filter { it.name == "lightSaber${letter}Effect" || it.name == "lightSaber${letter}EffectColor" }
            .forEach { (app.javaClass.getField(it.name).get(app) as app.notification.PrefsDelegate).getValue(app, it) }
    }

    companion object {
        @JvmField
        val CREATOR = LightSaberCreator()
    }
}
