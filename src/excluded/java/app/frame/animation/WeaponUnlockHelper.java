/*
 * Reads and writes a per-weapon Boolean lock state stored as delegated properties on the
 * WeaponApplication, picking the property by the weapon's name resource id. Nine weapons have a
 * state, and each pairs one application field with a fixed index into
 * WeaponApplication.properties. isUnlocked and lockWeapon use the same pairing, and when the
 * application reference is empty, reads give false and writes do nothing.
 */
package app.frame.animation;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;

import app.log.GLog;

public final class WeaponUnlockHelper {
    public static final boolean isUnlocked(Weapon weapon) {

        // When getAppRef().get() is null the method returns false; a weapon whose name id has no
        // case also returns false.
        WeaponApplication application = (WeaponApplication) WeaponApplication.Companion.getAppRef().get();

        if (application != null) {
            switch(weapon.getNameId()) {
                case R.string.taser:
                    // Index per field, shared with lockWeapon: Gatling 18, AK47R 19, M4A4P 20, AWM
                    // 21, F1Gold 22, M1014 23, EnergyB 24, EnergyC 25, Taser 26. Adding a weapon
                    // needs a field, an index and a case in both switches.
                    return (Boolean)application.gunLockStateTaser.getValue(application, WeaponApplication.properties[26]);
                case R.string.weapon_name_ak47_r:
                    return (Boolean)application.gunLockStateAK47R.getValue(application, WeaponApplication.properties[19]);
                case R.string.weapon_name_awm:
                    return (Boolean)application.gunLockStateAWM.getValue(application, WeaponApplication.properties[21]);
                case R.string.weapon_name_f1_gold:
                    return (Boolean)application.gunLockStateF1Gold.getValue(application, WeaponApplication.properties[22]);
                case R.string.weapon_name_gatling:
                    return (Boolean)application.gunLockStateGatling.getValue(application, WeaponApplication.properties[18]);
                case R.string.weapon_name_m1014:
                    return (Boolean)application.gunLockStateM1014.getValue(application, WeaponApplication.properties[23]);
                case R.string.weapon_name_m4a4_p:
                    return (Boolean)application.gunLockStateM4A4P.getValue(application, WeaponApplication.properties[20]);
                case R.string.weapon_name_science_energy_cannon2:
                    return (Boolean)application.gunLockStateEnergyB.getValue(application, WeaponApplication.properties[24]);
                case R.string.weapon_name_science_energy_cannon3:
                    return (Boolean)application.gunLockStateEnergyC.getValue(application, WeaponApplication.properties[25]);
            }
        }

        return false;
    }

    /**
     * Logs a gun_unlock event with the weapon's analytics name, except for the none_gun name, then
     * stores false in that weapon's state. With no application nothing is logged or stored, and an
     * id without a case is logged but stores nothing.
     */
    public static final void lockWeapon(Weapon weapon) {
        WeaponApplication application = (WeaponApplication) WeaponApplication.Companion.getAppRef().get();
        if (application != null) {
            if (!weapon.getAnalyticsName().equals("none_gun")) {
                String analyticsName = weapon.getAnalyticsName();
                GLog.log("gun_unlock", analyticsName);
            }

            int nameId = weapon.getNameId();

            // The case order differs from isUnlocked, but each id writes the same field and index
            // that isUnlocked reads.
            switch(nameId) {
                case R.string.taser:
                    application.gunLockStateTaser.setValue(application, WeaponApplication.properties[26], false);
                    break;
                case R.string.weapon_name_ak47_r:
                    application.gunLockStateAK47R.setValue(application, WeaponApplication.properties[19], false);
                    break;
                case R.string.weapon_name_awm:
                    application.gunLockStateAWM.setValue(application, WeaponApplication.properties[21], false);
                    break;
                case R.string.weapon_name_science_energy_cannon2:
                    application.gunLockStateEnergyB.setValue(application, WeaponApplication.properties[24], false);
                    break;
                case R.string.weapon_name_science_energy_cannon3:
                    application.gunLockStateEnergyC.setValue(application, WeaponApplication.properties[25], false);
                    break;
                case R.string.weapon_name_gatling:
                    application.gunLockStateGatling.setValue(application, WeaponApplication.properties[18], false);
                    break;
                case R.string.weapon_name_f1_gold:
                    application.gunLockStateF1Gold.setValue(application, WeaponApplication.properties[22], false);
                    break;
                case R.string.weapon_name_m4a4_p:
                    application.gunLockStateM4A4P.setValue(application, WeaponApplication.properties[20], false);
                    break;
                case R.string.weapon_name_m1014:
                    // Last case, so it needs no break.
                    application.gunLockStateM1014.setValue(application, WeaponApplication.properties[23], false);
            }
        }
    }
}
