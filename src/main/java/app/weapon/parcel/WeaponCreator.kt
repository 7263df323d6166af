/*
 * Does two jobs for the weapon beans. As a Parcelable.Creator it rebuilds a base Weapon from a
 * Parcel and sizes arrays for the framework. Through createWeapon, which an instance also reaches
 * as fromId, it maps one integer id to a newly built weapon of one of six subclasses. The lookup
 * is a single when over fixed constants, and each branch passes the matched id back in as a
 * constructor argument. Nothing is cached or shared between calls, and any id not listed gives
 * null. Parcels of the concrete types go through the separate creators for those classes.
 */
package app.weapon.parcel

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon

/**
 * Acts both as the parcel creator for the base Weapon type and as the holder of the id-to-weapon
 * table, so code that only has Weapon.CREATOR can still build catalog entries.
 */
class WeaponCreator : Parcelable.Creator<Weapon> {
    /**
     * The parcel goes straight to Weapon's own parcel constructor, so the result is a Weapon
     * itself and never one of the subclasses that the other creators build.
     */
    override fun createFromParcel(`in`: Parcel): Weapon? {
        return Weapon(`in`)
    }

    /**
     * Every slot starts as null for the framework to fill, and a size of 0 gives an empty array.
     */
    override fun newArray(size: Int): Array<Weapon?> {
        return arrayOfNulls(size)
    }

    /** The catalog's weapon for an id (see createWeapon), for callers holding Weapon.CREATOR. */
    fun fromId(id: Int): Weapon? = createWeapon(id)

    companion object {

        /**
         * Builds the weapon that belongs to the given resource id, or null for an unknown id.
         */
        @JvmStatic
        fun createWeapon(GUN_RES_ID: Int): Weapon? {

            // Every key appears only once, so the order of the branches does not change the
            // result. Each call runs a constructor, so two lookups of the same id give two
            // separate objects, and a change to one does not show in the other. Any id outside the
            // listed constants, including 0, negative values and gaps such as 2131821244 (which
            // sits between 2131821243 and 2131821245), falls through to the else branch and
            // returns null.
            return when (GUN_RES_ID) {

                // The saber under this id is named "none_gun" and ends with 0, while the lettered
                // sabers below end with 1. Its two middle numbers, 2131231587 and 2131231061, are
                // the same as those of LightSaber_A, so the two differ only in name, id and that
                // last flag.
                2131820569 -> {
                    LightSaber("none_gun", 2131820569, 2131231587, 2131231061, 0)
                }

                // The eight StunGun ids run from 2131820784 to 2131820791 with no gaps, and the
                // two numbers after the id also rise by one per entry. For example, 2131820785
                // gives 2131231647 and 2131231126 with label "StunGun_B". Unlike LightSaber,
                // StunGun takes the id first and the label last.
                2131820784 -> {
                    StunGun(2131820784, 2131231646, 2131231125, "StunGun_A")
                }
                2131820785 -> {
                    StunGun(2131820785, 2131231647, 2131231126, "StunGun_B")
                }
                2131820786 -> {
                    StunGun(2131820786, 2131231648, 2131231127, "StunGun_C")
                }
                2131820787 -> {
                    StunGun(2131820787, 2131231649, 2131231128, "StunGun_D")
                }
                2131820788 -> {
                    StunGun(2131820788, 2131231650, 2131231129, "StunGun_E")
                }
                2131820789 -> {
                    StunGun(2131820789, 2131231651, 2131231130, "StunGun_F")
                }
                2131820790 -> {
                    StunGun(2131820790, 2131231652, 2131231131, "StunGun_G")
                }
                2131820791 -> {
                    StunGun(2131820791, 2131231653, 2131231132, "StunGun_H")
                }

                // The lettered sabers take the name first, then the id, two numbers and 1. The
                // letters do not follow id order: A is 2131820807, while H has the lowest id,
                // 2131820802.
                2131820807 -> {
                    LightSaber("LightSaber_A", 2131820807, 2131231587, 2131231061, 1)
                }
                2131820813 -> {
                    LightSaber("LightSaber_B", 2131820813, 2131231593, 2131231069, 1)
                }

                2131820811 -> {
                    LightSaber("LightSaber_C", 2131820811, 2131231591, 2131231066, 1)
                }

                2131820805 -> {
                    LightSaber("LightSaber_D", 2131820805, 2131231585, 2131231059, 1)
                }

                2131820804 -> {
                    LightSaber("LightSaber_E", 2131820804, 2131231584, 2131231058, 1)
                }

                2131820809 -> {
                    LightSaber("LightSaber_F", 2131820809, 2131231589, 2131231063, 1)
                }

                2131820808 -> {
                    LightSaber("LightSaber_G", 2131820808, 2131231588, 2131231062, 1)
                }

                2131820802 -> {
                    LightSaber("LightSaber_H", 2131820802, 2131231582, 2131231055, 1)
                }
                2131820806 -> {
                    LightSaber("LightSaber_I", 2131820806, 2131231586, 2131231060, 1)
                }
                2131820810 -> {
                    LightSaber("LightSaber_J", 2131820810, 2131231590, 2131231064, 1)
                }
                2131820803 -> {
                    LightSaber("LightSaber_K", 2131820803, 2131231583, 2131231056, 1)
                }
                2131820812 -> {
                    LightSaber("LightSaber_L", 2131820812, 2131231592, 2131231067, 1)
                }

                // MechanicalGun takes the id, two numbers, two Ints, a Long and a name last. For
                // example, 2131821218 gives 30, 3 and 110L. Ids 2131821219 and 2131821220 repeat
                // those three values and differ only in their two numbers and name.
                2131821218 -> {
                    MechanicalGun(2131821218, 2131231594, 2131231070, 30, 3, 110L, "AK_47")
                }

                2131821219 -> {
                    MechanicalGun(2131821219, 2131231595, 2131231071, 30, 3, 110L, "AK47-R")
                }

                2131821220 -> {
                    MechanicalGun(2131821220, 2131231596, 2131231072, 30, 3, 110L, "AK_47_Y")
                }

                2131821221 -> {
                    MechanicalGun(2131821221, 2131231599, 2131231073, 30, 3, 92L, "AUG")
                }

                // This entry and the next pass 1 and 5 as the Ints where most rifles here pass 30
                // and 3.
                2131821222 -> {
                    MechanicalGun(2131821222, 2131231601, 2131231074, 1, 5, 100L, "AWM")
                }

                2131821223 -> {
                    MechanicalGun(2131821223, 2131231602, 2131231075, 1, 5, 100L, "AWP")
                }

                2131821224 -> {
                    MechanicalGun(2131821224, 2131231603, 2131231076, 6, 2, 380L, "Colt_Python")
                }
                2131821225 -> {
                    MechanicalGun(2131821225, 2131231604, 2131231077, 7, 3, 350L, "D_E_GOLD")
                }

                2131821226 -> {
                    MechanicalGun(2131821226, 2131231605, 2131231078, 7, 3, 350L, "Desert_Eagle")
                }

                // Bomb puts the name first, then the id, two numbers and two Ints. The two F1
                // entries pass 3 and 3, while 2131821233 and 2131821242 pass 1 and 3.
                2131821227 -> {
                    Bomb("F1-GOLD", 2131821227, 2131231608, 2131231079, 3, 3)
                }

                2131821228 -> {
                    Bomb("F_1_Grenade", 2131821228, 2131231609, 2131231080, 3, 3)
                }
                2131821229 -> {
                    MechanicalGun(2131821229, 2131231610, 2131231081, 30, 3, 88L, "F2000")
                }
                // This entry reuses the two numbers and the 30, 3, 110L of 2131821218 under the
                // name "none_gun". 2131821243 below repeats the same arguments with its own id.
                2131821230 -> {
                    MechanicalGun(2131821230, 2131231594, 2131231070, 30, 3, 110L, "none_gun")
                }
                2131821231 -> {
                    MechanicalGun(2131821231, 2131231611, 2131231082, 500, 2, 65L, "Gatling")
                }
                2131821232 -> {
                    MechanicalGun(2131821232, 2131231612, 2131231083, 17, 3, 250L, "Glock_17")
                }

                2131821233 -> {
                    Bomb("HE_Grenade", 2131821233, 2131231613, 2131231084, 1, 3)
                }
                2131821234 -> {
                    MechanicalGun(2131821234, 2131231614, 2131231085, 30, 3, 95L, "HK416")
                }
                2131821235 -> {
                    MechanicalGun(2131821235, 2131231615, 2131231086, 1, 6, 110L, "Kar98k")
                }
                // A TechnologyGun sits here among the MechanicalGun entries and takes the same
                // argument shape. Its numbers 2131231618 and 2131231109 come back in the
                // "none_gun" TechnologyGun at 2131821251, which passes 10, 3 and 50L instead.
                2131821236 -> {
                    TechnologyGun(2131821236, 2131231618, 2131231109, 30, 2, 150L, "Laser_A")
                }

                2131821237 -> {
                    MechanicalGun(2131821237, 2131231619, 2131231087, 7, 3, 300L, "M1014")
                }

                2131821238 -> {
                    MechanicalGun(2131821238, 2131231620, 2131231088, 300, 1, 80L, "M2_Flamethrower")
                }

                2131821239 -> {
                    MechanicalGun(2131821239, 2131231621, 2131231089, 30, 3, 95L, "M4A4")
                }

                2131821240 -> {
                    MechanicalGun(2131821240, 2131231622, 2131231090, 30, 3, 95L, "M4A4-P")
                }

                2131821241 -> {
                    MechanicalGun(2131821241, 2131231623, 2131231091, 30, 3, 95L, "M762")
                }

                2131821242 -> {
                    Bomb("M84", 2131821242, 2131231624, 2131231092, 1, 3)
                }

                2131821243 -> {
                    MechanicalGun(2131821243, 2131231594, 2131231070, 30, 3, 110L, "none_gun")
                }

                2131821245 -> {
                    MechanicalGun(2131821245, 2131231625, 2131231093, 30, 3, 90L, "MP5")
                }

                2131821246 -> {
                    MechanicalGun(2131821246, 2131231626, 2131231094, 30, 3, 80L, "MP7")
                }

                2131821247 -> {
                    MechanicalGun(2131821247, 2131231627, 2131231095, 150, 2, 80L, "Negev")
                }

                2131821248 -> {
                    MechanicalGun(2131821248, 2131231628, 2131231096, 50, 3, 85L, "FN_P90")
                }

                // This is the only entry in the table whose Long argument is 0.
                2131821249 -> {
                    MechanicalGun(2131821249, 2131231629, 2131231097, 1, 5, 0L, "RPG-7")
                }

                2131821250 -> {
                    MechanicalGun(2131821250, 2131231630, 2131231098, 20, 3, 105L, "SCAR_20S")
                }
                2131821251 -> {
                    TechnologyGun(2131821251, 2131231618, 2131231109, 10, 3, 50L, "none_gun")
                }
                2131821252 -> {
                    TechnologyGun(2131821252, 2131231631, 2131231102, 30, 2, 150L, "Arc_A")
                }
                2131821253 -> {
                    TechnologyGun(2131821253, 2131231597, 2131231103, 30, 2, 150L, "Arc_Gun")
                }

                2131821254 -> {
                    TechnologyGun(2131821254, 2131231598, 2131231104, 30, 2, 150L, "Arc_B")
                }

                2131821255 -> {
                    TechnologyGun(2131821255, 2131231600, 2131231105, 20, 2, 270L, "Auto_9")
                }

                2131821256 -> {
                    TechnologyGun(2131821256, 2131231632, 2131231108, 20, 2, 170L, "Energy_A")
                }
                2131821257 -> {
                    TechnologyGun(2131821257, 2131231606, 2131231106, 20, 2, 270L, "Energy_B")
                }
                2131821258 -> {
                    TechnologyGun(2131821258, 2131231607, 2131231107, 20, 2, 270L, "Energy_C")
                }
                2131821259 -> {
                    TechnologyGun(2131821259, 2131231616, 2131231110, 30, 2, 150L, "M41A")
                }
                2131821260 -> {
                    TechnologyGun(2131821260, 2131231617, 2131231111, 30, 2, 150L, "Laser_C")
                }
                2131821261 -> {
                    MechanicalGun(2131821261, 2131231633, 2131231099, 10, 3, 150L, "SVD")
                }
                // TimeBomb takes a name, the id, two numbers and one Int. This "none_gun" entry
                // passes 2 and shares 2131231634 and 2131231112 with the next entry, which passes
                // 1.
                2131821262 -> {
                    TimeBomb("none_gun", 2131821262, 2131231634, 2131231112, 2)
                }
                // From here the TimeBomb branches pass GUN_RES_ID instead of a literal. Inside
                // each branch it equals that branch's key, so the effect is the same as writing
                // the constant.
                2131821263 -> {
                    TimeBomb("C4", GUN_RES_ID, 2131231634, 2131231112, 1)
                }
                2131821264 -> {
                    TimeBomb("Drone", GUN_RES_ID, 2131231635, 2131231113, 1)
                }
                2131821265 -> {
                    TimeBomb("Frostbite", GUN_RES_ID, 2131231636, 2131231114, 1)
                }
                2131821266 -> {
                    TimeBomb("Gas", GUN_RES_ID, 2131231637, 2131231115, 1)
                }
                // Two ids share the name "High_Explosive_N" and the number 2131231638. They differ
                // only in the last number (2131231116 against 2131231117) and the final Int (2
                // against 1), so the name alone cannot tell them apart. The "High_Explosive_S"
                // pair at 2131821270 and 2131821271 follows the same pattern.
                2131821267 -> {
                    TimeBomb("High_Explosive_N", GUN_RES_ID, 2131231638, 2131231116, 2)
                }
                2131821268 -> {
                    TimeBomb("High_Explosive_N", GUN_RES_ID, 2131231638, 2131231117, 1)
                }
                2131821269 -> {
                    TimeBomb("Nuclear", GUN_RES_ID, 2131231639, 2131231118, 1)
                }
                2131821270 -> {
                    TimeBomb("High_Explosive_S", GUN_RES_ID, 2131231640, 2131231119, 2)
                }
                2131821271 -> {
                    TimeBomb("High_Explosive_S", GUN_RES_ID, 2131231640, 2131231120, 1)
                }
                2131821272 -> {
                    TimeBomb("Skibidi", GUN_RES_ID, 2131231641, 2131231121, 1)
                }
                2131821273 -> {
                    TimeBomb("Stone_Age", GUN_RES_ID, 2131231642, 2131231122, 1)
                }
                2131821274 -> {
                    TimeBomb("Tomahawk", GUN_RES_ID, 2131231643, 2131231123, 1)
                }
                // After the TimeBomb run the table goes back to MechanicalGun for the last two ids
                // of the 2131821218 to 2131821276 range.
                2131821275 -> {
                    MechanicalGun(2131821275, 2131231644, 2131231100, 25, 3, 98L, "UMP_45")
                }
                2131821276 -> {
                    MechanicalGun(2131821276, 2131231645, 2131231101, 12, 3, 280L, "USP_S")
                }

                // The last two entries use lower ids than the block above. Because when matches by
                // value, where they sit in the table does not matter. Both are TechnologyGun
                // entries passing 150, 1 and 100L.
                2131821076 -> {
                    TechnologyGun(2131821076, 2131231580, 2131231124, 150, 1, 100L, "Stun_Gun")
                }
                2131821083 -> {
                    TechnologyGun(2131821083, 2131231581, 2131231133, 150, 1, 100L, "Taser")
                }

                else -> null
            }
        }
    }
}
