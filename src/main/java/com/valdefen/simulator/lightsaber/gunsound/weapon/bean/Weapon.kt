package com.valdefen.simulator.lightsaber.gunsound.weapon.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import app.core.AppHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import app.weapon.parcel.WeaponCreator

/**
 * Represents a weapon entity.
 *
 * Encapsulates all the attributes and behaviors associated with a weapon,
 * including its name, appearance, capacity, firing mechanics, sound, etc.
 *
 * @property nameId Resource ID of the weapon's display name.
 * @property showPicId Resource ID of the weapon's display picture.
 * @property thumbnailId Resource ID of the weapon's thumbnail image.
 * @property magazineCapacity Maximum ammunition capacity of the weapon.
 * @property cartridgeClip Maximum number of bullet clips.
 * @property analyticsName Analytics name for the weapon. Defaults to "none_gun" if null.
 * @property name Lazily loaded display name of the weapon.
 */
open class Weapon(
    @StringRes
    val nameId: Int,
    @DrawableRes
    val showPicId: Int,
    @DrawableRes
    val thumbnailId: Int,
    @IntRange(from = 1)
    val magazineCapacity: Int,
    @IntRange(from = 1)
    private val cartridgeClip: Int,
    val consecutiveInterval: Long,
    analyticsName: String?
) : Parcelable {

    /** Anime path for reloading a cartridge (yellow). */
    protected open val aniParentPathReloadCartridge = "ani/reload_cartridge_yellow"

    // The icons are open so that subclasses can supply their own drawables in place of these fixed ids.
    /** Resource ID of the reload cartridge icon. */
    open val iconReloadCartridge = 2131231167

    /** Resource ID of the cartridge icon. */
    open val iconCartridge = 2131231171

    /** Resource ID of the icon for replacing the cartridge clip. */
    open val iconReloadCartridgeClip = 2131231189

    /** Lazily-loaded localized name of the weapon. */
    val name: String by lazy(LazyThreadSafetyMode.NONE) { AppHolder.getContext().getString(nameId) }
    /**
     * Resolved on first access, not at construction, so the app context only has to be ready
     * by then.
     */
    private val nameRes: String by lazy(LazyThreadSafetyMode.NONE) { AppHolder.getContext().resources.getResourceName(nameId) }
    /**
     * A null argument becomes "none_gun", so getAnalyticsName never returns null.
     */
    private val analyticsName = analyticsName ?: "none_gun"


    /**
     * A null analytics string read back from the parcel falls back to "none_gun" through the
     * primary constructor.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
    )

    /**
     * Zero means the parcel carries no file descriptors.
     */
    final override fun describeContents(): Int {
        return 0
    }

    fun getAnalyticsName(): String{
        return analyticsName
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The comparison uses the runtime class, so a subclass instance and a base instance with
        // the same nameId are never equal, even though their hash codes match.
        if (javaClass != other?.javaClass) {
            return false
        } else {
            other as Weapon
            // Identity rests on nameId alone, so two weapons with different pictures, capacities
            // or intervals but the same name resource are equal.
            return nameId == other.nameId
        }
    }

    /**
     * The method is open so that subclasses can point at a different animation folder; the base
     * class always returns the yellow reload path.
     */
    open fun getAniParentPath(): String{
        return aniParentPathReloadCartridge
    }

    /**
     * Returns the sound resource path for the weapon's bomb.
     *
     * @return Sound resource path.
     */
    fun getBombSound(): String {
        // The keys are nameId values. Any id not listed, including every non-bomb weapon, gets the
        // default sound.
        return when (nameId) {
            2131821263,
            2131821267,
            2131821270, -> "weaponsound/machine/bomb_blast.MP3"

            2131821264,
            2131821274, -> "weaponsound/bomb/boom_2.ogg"

            2131821265, -> "weaponsound/bomb/boom_frostbite.ogg"

            2131821266, -> "weaponsound/bomb/boom_gas.ogg"

            2131821269,
            2131821273, -> "weaponsound/bomb/boom_nuclear.ogg"

            2131821272, -> "weaponsound/bomb/boom_skibidi.ogg"

            else -> "weaponsound/bomb/boom_1.ogg"
        }
    }

    fun getCartridgeClip(): Int {
        return cartridgeClip
    }

    /** Rounds in one clip and spare clips, under the names the spine gun screen uses. */
    val clipSize: Int get() = magazineCapacity
    val clipCount: Int get() = cartridgeClip

    /**
     * Repeat firing is possible only when this value is positive and the magazine holds more than
     * one round.
     */
    @JvmName("consecutiveIntervalOf") fun getConsecutiveInterval() = consecutiveInterval

    /**
     * Returns the maximum ammunition capacity of the weapon.
     *
     * @return Maximum ammunition capacity.
     */
    @JvmName("magazineCapacityOf") fun getMagazineCapacity(): Int {
        return magazineCapacity
    }

    // Kotlin callers write both weapon.nameId and weapon.getNameId(); Java sees the property getter.
    @JvmName("nameIdOf") fun getNameId() = nameId

    /**
     * Returns the sound resource path for reloading the weapon.
     *
     * @return Sound resource path.
     */
    fun getReloadSound(): String {
        return when (nameId) {
            2131821218,
            2131821219,
            2131821220, -> "weaponsound/machine/gun_ak47_reload.MP3"

            2131821222,
            2131821223, -> "weaponsound/machine/gun_awp_reload.MP3"

            2131821224,
            2131821225,
            2131821226, -> "weaponsound/machine/gun_desert_eagle_reload.MP3"

            2131821235, -> "weaponsound/machine/gun_kr98k_reload.MP3"

            2131821237, -> "weaponsound/machine/gun_xm1014_reload.ogg"

            2131821239,
            2131821240, -> "weaponsound/machine/gun_m4a4_reload.MP3"

            2131821245, -> "weaponsound/machine/gun_mp5_reload.MP3"

            2131821248, -> "weaponsound/machine/gun_p90_reload.MP3"

            2131821250, -> "weaponsound/machine/gun_scar20_reload.ogg"

            else -> "weaponsound/machine/reload_bullets.mp3" // Default reload sound for various weapons.
        }
    }

    /**
     * Returns the resource ID of the weapon's display picture.
     *
     * @return Resource ID of the display picture.
     */
    @JvmName("showPicIdOf") fun getShowPicId() = showPicId

    /**
     * Returns the thumbnail image resource ID for the weapon.
     *
     * @return Thumbnail image resource ID.
     */
    @JvmName("thumbnailIdOf") fun getThumbnailId() = thumbnailId

    /**
     * Returns the sound resource path for the weapon.
     *
     * @return Sound resource path.
     */

    fun getShootSound(): String {
        // Several ids share one sound file. An id listed here has no effect on the bomb or reload
        // sounds, which keep their own tables.
        return when (nameId) {
            2131821076, -> "weaponsound/machine/stun_gun.MP3"

            2131821083,
            2131820784,
            2131820785,
            2131820786,
            2131820787,
            2131820788,
            2131820789,
            2131820790,
            2131820791, -> "weaponsound/machine/taser_gun_1.MP3"

            2131821245, -> "weaponsound/machine/gun_mp5_shoot.ogg"

            2131821218,
            2131821219,
            2131821220, -> "weaponsound/machine/gun_ak47_shoot.MP3"

            2131821222,
            2131821223, -> "weaponsound/machine/gun_awp_shoot.MP3"

            2131821224, -> "weaponsound/machine/gun_colt_shoot.MP3"

            2131821225,
            2131821226, -> "weaponsound/machine/gun_desert_eagle_shoot.MP3"

            2131821227,
            2131821228,
            2131821233,
            2131821267,
            2131821268,
            2131821270,
            2131821271, -> "weaponsound/machine/bomb_blast.MP3"

            2131821234, -> "weaponsound/machine/gun_hk416_shoot.MP3"

            2131821235, -> "weaponsound/machine/gun_kr98k_shoot.MP3"

            2131821236,
            2131821259,
            2131821260, -> "weaponsound/sci/laser_head.MP3"

            2131821237, -> "weaponsound/machine/gun_xm1014_shoot.ogg"

            2131821238, -> "weaponsound/machine/fire.mp3"

            2131821239,
            2131821240, -> "weaponsound/machine/gun_m4a4_shoot.MP3"

            2131821241, -> "weaponsound/machine/gun_m762_shoot.ogg"

            2131821242, -> "weaponsound/bomb/bomb_m84_shoot.MP3"

            2131821247, -> "weaponsound/machine/gun_negev_shoot.ogg"

            2131821248, -> "weaponsound/machine/gun_p90_shoot.MP3"

            2131821249, -> "weaponsound/machine/rpg.MP3"

            2131821250, -> "weaponsound/machine/gun_scar20_shoot.ogg"

            2131821252,
            2131821253,
            2131821254, -> "weaponsound/sci/arc.MP3"

            2131821255,
            2131821256,
            2131821257,
            2131821258, -> "weaponsound/sci/energy_cannon.MP3"

            2131821275, -> "weaponsound/machine/gun_ump_shoot.MP3"

            2131821276, -> "weaponsound/machine/gun_usp_shoot.MP3"

            else -> "weaponsound/machine/gun_shoot.MP3"
        }
    }

    /**
     * Returns the sound resource path for a Taser weapon.
     *
     * @return Sound resource path for the Taser weapon.
     */

    fun getTaserSound(): String {
        // Only the three listed ids get the second taser sound. Every other weapon, taser or not,
        // falls through to the stun gun sound.
        return when (nameId) {
            2131820786,
            2131820788,
            2131820790
                -> "weaponsound/machine/taser_gun_2.MP3"

            else -> "weaponsound/machine/stun_gun.MP3"
        }
    }

    /**
     * Checks whether the screen-flash effect is enabled for this weapon's type.
     *
     * @return `true` if the screen flash is enabled; `false` otherwise.
     */
    open fun isSuppressorAvailable(): Boolean {
        // The switches are read on every call with no caching, so a settings change applies the
        // next time this is asked.
        val app = WeaponApplication.getInstance()
        return when (this) {
            is MechanicalGun -> app.switchMachineScreenFlash2
            is TechnologyGun -> {
                // These two technology-gun names follow the mechanical-gun switch. Every other
                // technology gun uses its own tech switch.
                if (nameId == R.string.ic_tech_machine
                    || nameId == R.string.ic_tech_average
                ) app.switchMachineScreenFlash2
                else app.switchTechScreenFlash2
            }

            else -> false
        }
    }

    /**
     * Checks if the weapon is repeatable, typically indicating the ability to fire automatic shots.
     *
     * @return `true` if the weapon can fire repeatable shots; `false` otherwise.
     */
    fun isRepeatable() = magazineCapacity > 1 && consecutiveInterval > 0

    /**
     * Checks whether the bullet-drop effect is enabled; only mechanical guns and the
     * machine-style technology guns support it.
     *
     * @return `true` if the bullet-drop effect is enabled; `false` otherwise.
     */
    fun isAltFireCapable(): Boolean {
        val app = WeaponApplication.getInstance()
        return when (this) {
            is MechanicalGun -> app.switchMachineBulletDrop2
            is TechnologyGun -> {
                // Technology guns other than the two machine-style names always return false here,
                // whatever the settings say.
                if (nameId == R.string.ic_tech_machine
                    || nameId == R.string.ic_tech_average
                ) app.switchMachineBulletDrop2
                else false
            }

            else -> false
        }
    }

    /**
     * Checks whether the broken-screen effect is enabled for bombs.
     *
     * @return `true` for a bomb with the broken-screen effect enabled; `false` otherwise.
     */
    fun isBombDetonable(): Boolean {
        // Only Bomb instances can return true. Every other type is false without reading any
        // setting.
        return if (this is Bomb) WeaponApplication.getInstance().switchBoomBrokenScreen2 else false
    }

    /**
     * Checks whether the flash effect is enabled for this weapon's type.
     *
     * @return `true` if the flash is enabled; `false` otherwise.
     */
    fun isStunCapable(): Boolean {
        val app = WeaponApplication.getInstance()
        return when (this) {
            is Bomb -> app.switchMachineFlash2
            is MechanicalGun -> app.switchMachineFlash2
            is TechnologyGun -> {
                if (nameId == R.string.ic_tech_machine
                    || nameId == R.string.ic_tech_average
                ) app.switchMachineFlash2
                else app.switchTechFlash2
            }

            is StunGun -> app.switchStunGunFlash

            else -> false
        }
    }

    /**
     * Checks whether sound is enabled for this weapon's type.
     *
     * @return `true` if sound is enabled; `false` otherwise.
     */
    fun isAutoFireCapable(): Boolean {
        val app = WeaponApplication.getInstance()
        // Light sabers and stun guns have their own sound switches. Any type not listed is silent.
        return when (this) {
            is Bomb -> app.switchMachineSound2
            is MechanicalGun -> app.switchMachineSound2
            is TechnologyGun -> {
                if (nameId == R.string.ic_tech_machine
                    || nameId == R.string.ic_tech_average
                ) app.switchMachineSound2
                else app.switchTechSound2
            }

            is LightSaber -> app.switchLightSaberSound
            is StunGun -> app.switchStunGunSound
            else -> false
        }
    }

    /**
     * Checks whether haptic feedback is enabled for this weapon's type.
     *
     * @return `true` if haptic feedback is enabled; `false` otherwise.
     */
    fun isLightSaberCapable(): Boolean {
        val app = WeaponApplication.getInstance()
        return when (this) {
            is Bomb -> app.switchMachineHaptic2
            is MechanicalGun -> app.switchMachineHaptic2
            is TechnologyGun -> {
                if (nameId == R.string.ic_tech_machine
                    || nameId == R.string.ic_tech_average
                ) app.switchMachineHaptic2
                else app.switchTechHaptic2
            }

            is LightSaber -> app.switchLightSaberHaptic
            is StunGun -> app.switchStunGunHaptic
            else -> false
        }
    }

    /**
     * Checks whether the visual effect is enabled for this weapon's type.
     *
     * @return `true` if the effect is enabled; `false` otherwise.
     */
    fun isSilenced(): Boolean {
        val app = WeaponApplication.getInstance()
        // The fallback here uses the machine effect switch rather than false, so bombs, light
        // sabers and stun guns follow it too.
        return when (this) {
            is MechanicalGun -> app.switchMachineEffect2
            is TechnologyGun -> {
                if (nameId == R.string.ic_tech_machine
                    || nameId == R.string.ic_tech_average
                ) app.switchMachineEffect2
                else app.switchTechEffect2
            }

            else -> app.switchMachineEffect2
        }
    }

    /**
     * This must stay consistent with equals, which compares only nameId. Both are final so
     * subclasses cannot split them.
     */
    final override fun hashCode(): Int {
        return nameId
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(nameId)
        dest.writeInt(showPicId)
        dest.writeInt(thumbnailId)
        dest.writeInt(magazineCapacity)
        dest.writeInt(cartridgeClip)
        dest.writeLong(consecutiveInterval)
        dest.writeString(analyticsName)
    }

    companion object {

        @JvmField
        val CREATOR = WeaponCreator()

        /** The catalog's weapon for a name resource id, or null for an unknown id. */
        @JvmStatic
        fun findByNameId(nameId: Int): Weapon? = WeaponCreator.createWeapon(nameId)

        @JvmStatic
        val defaultConsecutiveInterval get() = DefaultConsecutiveInterval
        /**
         * A positive interval like this one makes a weapon repeatable once its magazine holds more
         * than one round. For example, a capacity of 30 with 150 gives true, and a capacity of 1
         * gives false.
         */
        private const val DefaultConsecutiveInterval = 150L

    }
}
