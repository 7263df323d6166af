/*
 * Builds the weapon lists once, when the object is first used. weapons is a fixed list of 28
 * entries, each made from a string resource ID by Weapon.CREATOR.create, in the order written.
 * scienceWeapons depends on total device memory: a device judged low-end gets 6 entries and any
 * other gets 10. weaponNameIds keeps raw resource IDs rather than Weapon objects.
 */
package app.frame.animation

import android.app.ActivityManager
import android.content.Context
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon

object WeaponCatalog {
    val weapons: ArrayList<Weapon>
    val scienceWeapons: ArrayList<Weapon>
    val weaponNameIds: ArrayList<Int>

    init {
        weapons = arrayOf(
            R.string.weapon_name_negev,
            R.string.weapon_name_p90,
            R.string.weapon_name_awp,
            R.string.weapon_name_ump45,
            R.string.weapon_name_de_gold,
            R.string.stun_gun,
            R.string.weapon_name_f1_grenade,
            R.string.weapon_name_gatling,
            R.string.weapon_name_m4a4,
            R.string.weapon_name_ak47_y,
            R.string.weapon_name_he_grenade,
            R.string.weapon_name_colt_python,
            R.string.weapon_name_time_bomb_n,
            R.string.weapon_name_awm,
            R.string.weapon_name_hk416,
            R.string.weapon_name_f1_gold,
            R.string.weapon_name_ak47_r,
            R.string.weapon_name_m4a4_p,
            R.string.weapon_name_desert_eagle,
            R.string.weapon_name_ak47,
            R.string.weapon_name_time_bomb_s,
            R.string.weapon_name_usp,
            R.string.weapon_name_mp5,
            R.string.weapon_name_m762,
            R.string.weapon_name_kar98k,
            R.string.weapon_name_scar_20s,
            R.string.weapon_name_m1014,
            R.string.taser,
        ).map { Weapon.CREATOR.create(it) }.toCollection(ArrayList())
        // Devices with at most 2 GB of total memory count as low-end
        val context: Context? = WeaponApplication.instance.get()
        // With no context, memory cannot be checked, so the device is treated as not low-end and
        // gets the full list.
        val isLowEndDevice = if (context != null) {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val info = ActivityManager.MemoryInfo()
            manager.getMemoryInfo(info)
            // totalMem is in bytes; dividing by 1048576 gives MiB, so 4294967296 bytes gives
            // 4096.0.
            val totalMemMb = info.totalMem * 1.0 / 1048576
            // A reading of 0 is not counted as low-end; 2048.0 is low-end (inclusive) and 3072.0
            // is not.
            totalMemMb > 0.0 && totalMemMb <= 1024 * 2.0f
        } else {
            false
        }
        scienceWeapons = if (isLowEndDevice) { //低端机
            listOf(
                R.string.weapon_name_science_arc2,
                R.string.weapon_name_laser_gun,
                R.string.weapon_name_science_laser2,
                R.string.weapon_name_science_arc3,
                R.string.weapon_name_science_laser3,
                R.string.weapon_name_science_arc,
            )
        } else { //中高端机器
            // This list adds weapon_name_science_energy_cannon, its 2 and 3 variants, and auto9 to
            // the six low-end entries.
            listOf(
                R.string.weapon_name_science_arc2,
                R.string.weapon_name_laser_gun,
                R.string.weapon_name_science_energy_cannon2,
                R.string.weapon_name_science_laser2,
                R.string.weapon_name_science_arc3,
                R.string.weapon_name_science_laser3,
                R.string.weapon_name_science_auto9,
                R.string.weapon_name_science_arc,
                R.string.weapon_name_science_energy_cannon,
                R.string.weapon_name_science_energy_cannon3,
            )
        }.map { Weapon.CREATOR.create(it) }.toCollection(ArrayList())
        // Holds the same six IDs as the low-end scienceWeapons list, in a different order,
        // whatever the device memory.
        weaponNameIds = arrayListOf(
            R.string.weapon_name_science_arc,
            R.string.weapon_name_science_arc2,
            R.string.weapon_name_laser_gun,
            R.string.weapon_name_science_laser2,
            R.string.weapon_name_science_laser3,
            R.string.weapon_name_science_arc3,
        )
    }
}
