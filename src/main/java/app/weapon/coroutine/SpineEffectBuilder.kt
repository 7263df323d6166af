/*
 * Builds the set of Spine animations that one selected weapon needs, as a map from role keys such
 * as "FIRE3" or "LIGHT_SABER" to SpineAsset entries. Each entry carries a fresh random ID, an x
 * and y position, and an .atlas/.json path pair under spine/. The weapon's runtime type picks the
 * branch. Within some types its name then picks the asset set: string resources for the mechanical
 * gun and the bomb, and literal names for light sabers. The technology gun, the stun gun and the
 * saber itself take file paths built from their names. An unmatched type, or an unmatched
 * mechanical gun or bomb name, gives null rather than an empty map.
 */
package app.weapon.coroutine

import android.content.Context
import backend.SkeletonEntry as SpineAsset
import app.notification.WeaponSoundCatalog
import app.util.CoroutineUtils.screenHeight
import app.util.CoroutineUtils.screenWidth
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunVM
import java.util.UUID

/**
 * Returns a new map on each call. Every SpineAsset gets UUID.randomUUID(), so two calls for the
 * same weapon give equal paths but different IDs. screenWidth() and screenHeight() are read while
 * the map is built, so the stored coordinates are multiplied out from the screen size at that
 * moment.
 */
internal fun spineEffects(weapon: Weapon,
                          context: Context,
                          vm: SpineGunVM): Map<String, SpineAsset>?{
    // Branches are tried top to bottom with is checks, and the first matching type decides the
    // map; a Weapon that is none of the five listed types falls to the final else and gets null.
    return when (weapon) {
        is MechanicalGun -> {
            // The name is compared by equals against each resource string as this context resolves
            // it, so weapon.name must hold exactly that resolved text; any other mechanical gun
            // name gives null.
            when (weapon.name) {
                // One body entry plus fifty fire entries, 51 keys in all. Odd-numbered keys use
                // the "fire1" variant and even-numbered ones "fire2", e.g. FIRE7 gets fire1 and
                // FIRE8 gets fire2, and each key gets its own createFireEffect call. The body's
                // position on a 1080×1920 screen works out to about (389.0, 490.9).
                context.getString(R.string.M2) -> {
                    // mutableMapOf keeps insertion order, so iterating the result visits the body
                    // first and then FIRE1 through FIRE50 in sequence.
                    mutableMapOf(
                        Pair(
                            "M2_FLAMETHROWER", SpineAsset(
                                UUID.randomUUID().toString(),
                                0.36019444f * screenWidth(), 0.25565216f * screenHeight(),
                                "spine/m2_flamethrower/M2 Flamethrower.atlas",
                                "spine/m2_flamethrower/M2 Flamethrower.json",
                            )
                        ),
                        Pair("FIRE1", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE2", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE3", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE4", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE5", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE6", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE7", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE8", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE9", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE10", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE11", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE12", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE13", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE14", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE15", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE16", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE17", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE18", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE19", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE20", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE21", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE22", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE23", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE24", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE25", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE26", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE27", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE28", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE29", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE30", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE31", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE32", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE33", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE34", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE35", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE36", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE37", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE38", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE39", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE40", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE41", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE42", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE43", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE44", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE45", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE46", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE47", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE48", SpineGunVM.createFireEffect("fire2")),
                        Pair("FIRE49", SpineGunVM.createFireEffect("fire1")),
                        Pair("FIRE50", SpineGunVM.createFireEffect("fire2")),
                    )
                }

                // Two entries, the RPG-7 body and the smog animation, each loaded from its own
                // files; on a 1080×1920 screen both sit at about (527.0, 608.8).
                context.getString(R.string.Rpg) -> {
                    // Both entries are given the same fraction pair, so they share one computed
                    // position; changing one pair alone would separate them.
                    mutableMapOf(
                        Pair(
                            "RPG-7", SpineAsset(
                                UUID.randomUUID().toString(),
                                0.48797223f * screenWidth(), 0.31709564f * screenHeight(),
                                "spine/rpg/RPG-7.atlas",
                                "spine/rpg/RPG-7.json",
                            )
                        ),
                        Pair(
                            "SMOG", SpineAsset(
                                UUID.randomUUID().toString(),
                                0.48797223f * screenWidth(), 0.31709564f * screenHeight(),
                                "spine/smog/smog.atlas",
                                "spine/smog/smog.json",
                            )
                        )
                    )
                }
                else -> null
            }

        }

        is Bomb -> {
            // Bomb names are matched the same way as mechanical gun names, by equals against
            // string resources resolved through the context.
            when (weapon.name) {
                // Only the R.string.M84 name yields a map; every other bomb name gives null.
                context.getString(R.string.M84) -> {
                    // A single entry; on a 1080×1920 screen its position is about (508.0, 793.6).
                    mutableMapOf(
                        Pair(
                            "M84", SpineAsset(
                                UUID.randomUUID().toString(),
                                0.4703611f * screenWidth(), 0.41333914f * screenHeight(),
                                "spine/flash/M84.atlas",
                                "spine/flash/M84.json",
                            )
                        )
                    )
                }

                else -> null
            }

        }

        is TechnologyGun -> {
            // The gun's asset path comes straight from its name. A TechnologyGun needs matching
            // .atlas and .json files under spine/science_gun/, unlike the other science effects,
            // which come from SpineGunVM.createScienceEffect(). The four effects are separate instances
            // under separate keys. The gun itself is centered; on 1080×1920 that is (540, 960).
            val assetName = weapon.name
            // This branch has no name check and never returns null, so any TechnologyGun yields
            // five entries whose GUN_SCIENCE paths follow its name. In iteration order the four
            // effects come first and GUN_SCIENCE last.
            mutableMapOf(
                Pair("GUN_SCIENCE_EFFECT1", SpineGunVM.createScienceEffect()),
                Pair("GUN_SCIENCE_EFFECT2", SpineGunVM.createScienceEffect()),
                Pair("GUN_SCIENCE_EFFECT3", SpineGunVM.createScienceEffect()),
                Pair("GUN_SCIENCE_EFFECT4", SpineGunVM.createScienceEffect()),
                Pair(
                    "GUN_SCIENCE", SpineAsset(
                        UUID.randomUUID().toString(),
                        screenWidth() / 2.0f, screenHeight() / 2.0f,
                        "spine/science_gun/$assetName.atlas",
                        "spine/science_gun/$assetName.json",
                    )
                )
            )
        }

        is LightSaber -> {
            // The branches compare the name with literal strings, not resources. LightSaber-D, -I
            // and -K get two copies of each overlay, LightSaber-B and -G get three, and every
            // other saber name gets one, so a LightSaber always gets a map, never null. The EFFECT
            // entries in all three branches take their paths from
            // WeaponSoundCatalog.defaultWeaponName as it stands when the map is built, not from
            // this saber's name; only LIGHT_SABER uses weapon.name.
            when (WeaponSoundCatalog.run { weapon.name }) {
                "LightSaber-D", "LightSaber-I", "LightSaber-K" -> {
                    // Seven entries: DISMISS, EFFECT and RECTANGLE keys without a suffix and with
                    // suffix 1, plus LIGHT_SABER, all placed at (0, 0). Copies under one role load
                    // the same files but are separate SpineAsset instances, each with its own ID.
                    mapOf(
                        Pair(
                            "LIGHT_SABER_DISMISS", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/xiaoshi.atlas",
                                "spine/lightsaber/xiaoshi.json",
                            )
                        ),
                        Pair(
                            "LIGHT_SABER_DISMISS1", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/xiaoshi.atlas",
                                "spine/lightsaber/xiaoshi.json",
                            )
                        ),
                        Pair(
                            "LIGHT_SABER_EFFECT", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/${WeaponSoundCatalog.defaultWeaponName}.atlas",
                                "spine/lightsaber/${WeaponSoundCatalog.defaultWeaponName}.json",
                            )
                        ),
                        Pair(
                            "LIGHT_SABER_EFFECT1", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/${WeaponSoundCatalog.defaultWeaponName}.atlas",
                                "spine/lightsaber/${WeaponSoundCatalog.defaultWeaponName}.json",
                            )
                        ),
                        Pair(
                            "LIGHT_RECTANGLE", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/guangzhu_guangyun.atlas",
                                "spine/lightsaber/guangzhu_guangyun.json",
                            )
                        ),
                        Pair(
                            "LIGHT_RECTANGLE1", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/guangzhu_guangyun.atlas",
                                "spine/lightsaber/guangzhu_guangyun.json",
                            )
                        ),
                        Pair(
                            "LIGHT_SABER", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/${weapon.name}.atlas",
                                "spine/lightsaber/${weapon.name}.json",
                            )
                        ),
                    )
                }

                "LightSaber-B", "LightSaber-G" -> {
                    // Ten entries: the three overlays under no suffix, 1 and 2, plus LIGHT_SABER.
                    // Only LIGHT_SABER is centered here, so on a 720×1280 screen it gets (360,
                    // 640), while the nine overlays stay at (0, 0).
                    mapOf(
                        Pair(
                            "LIGHT_SABER_DISMISS", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/xiaoshi.atlas",
                                "spine/lightsaber/xiaoshi.json",
                            )
                        ),
                        Pair(
                            "LIGHT_SABER_DISMISS1", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/xiaoshi.atlas",
                                "spine/lightsaber/xiaoshi.json",
                            )
                        ),
                        Pair(
                            "LIGHT_SABER_DISMISS2", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/xiaoshi.atlas",
                                "spine/lightsaber/xiaoshi.json",
                            )
                        ),
                        Pair(
                            "LIGHT_SABER_EFFECT", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/${WeaponSoundCatalog.defaultWeaponName}.atlas",
                                "spine/lightsaber/${WeaponSoundCatalog.defaultWeaponName}.json",
                            )
                        ),
                        Pair(
                            "LIGHT_SABER_EFFECT1", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/${WeaponSoundCatalog.defaultWeaponName}.atlas",
                                "spine/lightsaber/${WeaponSoundCatalog.defaultWeaponName}.json",
                            )
                        ),
                        Pair(
                            "LIGHT_SABER_EFFECT2", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/${WeaponSoundCatalog.defaultWeaponName}.atlas",
                                "spine/lightsaber/${WeaponSoundCatalog.defaultWeaponName}.json",
                            )
                        ),
                        Pair(
                            "LIGHT_RECTANGLE", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/guangzhu_guangyun.atlas",
                                "spine/lightsaber/guangzhu_guangyun.json",
                            )
                        ),
                        Pair(
                            "LIGHT_RECTANGLE1", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/guangzhu_guangyun.atlas",
                                "spine/lightsaber/guangzhu_guangyun.json",
                            )
                        ),
                        Pair(
                            "LIGHT_RECTANGLE2", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/guangzhu_guangyun.atlas",
                                "spine/lightsaber/guangzhu_guangyun.json",
                            )
                        ),
                        Pair(
                            "LIGHT_SABER", SpineAsset(
                                UUID.randomUUID().toString(),
                                screenWidth() / 2.0f, screenHeight() / 2.0f,
                                "spine/lightsaber/${weapon.name}.atlas",
                                "spine/lightsaber/${weapon.name}.json",
                            )
                        ),
                    )
                }

                else -> {
                    // Fallback for every other saber name: one entry per role, four in all, each
                    // at (0, 0). LIGHT_SABER still loads spine/lightsaber/<name> files, so its
                    // paths follow the saber's name even when that name is not one of the five
                    // listed above.
                    mapOf(
                        Pair(
                            "LIGHT_SABER_DISMISS", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/xiaoshi.atlas",
                                "spine/lightsaber/xiaoshi.json",
                            )
                        ),
                        Pair(
                            "LIGHT_SABER_EFFECT", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/${WeaponSoundCatalog.defaultWeaponName}.atlas",
                                "spine/lightsaber/${WeaponSoundCatalog.defaultWeaponName}.json",
                            )
                        ),
                        Pair(
                            "LIGHT_RECTANGLE", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/guangzhu_guangyun.atlas",
                                "spine/lightsaber/guangzhu_guangyun.json",
                            )
                        ),
                        Pair(
                            "LIGHT_SABER", SpineAsset(
                                UUID.randomUUID().toString(),
                                0f, 0f,
                                "spine/lightsaber/${weapon.name}.atlas",
                                "spine/lightsaber/${weapon.name}.json",
                            )
                        ),
                    )
                }
            }
        }

        is StunGun -> {
            // Two entries, both centered, e.g. (540, 960) on a 1080×1920 screen. TASER_EFFECT uses
            // the same fixed paths for every stun gun, and those file names contain a space. TASER
            // loads files named after the weapon. As in the TechnologyGun branch, no name check
            // runs, so any StunGun yields this map.
            mapOf(
                Pair(
                    "TASER_EFFECT", SpineAsset(
                        UUID.randomUUID().toString(),
                        screenWidth() / 2.0f, screenHeight() / 2.0f,
                        "spine/taser/General effect.atlas",
                        "spine/taser/General effect.json",
                    )
                ),
                Pair(
                    "TASER", SpineAsset(
                        UUID.randomUUID().toString(),
                        screenWidth() / 2.0f, screenHeight() / 2.0f,
                        "spine/taser/${weapon.name}.atlas",
                        "spine/taser/${weapon.name}.json",
                    )
                ),
            )
        }

        else -> null
    }
}
