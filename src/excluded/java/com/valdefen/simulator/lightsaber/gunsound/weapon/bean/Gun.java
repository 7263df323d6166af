/*
 * Gun weapon model that maps its name resource to a base shooting speed and scales that speed by
 * weapon kind. getShootSpeed reads getBaseShootSpeed and applies a multiplier: 3 for
 * MechanicalGun, 2 for the listed laser and arc names, and 1 otherwise. Instances are passed
 * around as Parcelables through the nested creator.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

public class Gun extends Weapon {
    public static final ParcelCreator CREATOR = new ParcelCreator();

    public Gun(int nameId, int soundId, int sortId, int iconId, int viewType, long consecutiveInterval, String analyticsName) {
        super(nameId, soundId, sortId, iconId, viewType, consecutiveInterval, analyticsName);
    }

    /**
     * The speed is chosen only by the name resource id, not by the runtime class. Several names
     * share a value through case fall-through. Any name that is not listed yields 0, which makes
     * getShootSpeed 0 as well.
     */
    public final float getBaseShootSpeed() {
        switch (getNameId()) {
            case R.string.stun_gun:
            case R.string.weapon_name_science_arc:
            case R.string.weapon_name_science_arc2:
            case R.string.weapon_name_science_arc3:
            case R.string.weapon_name_science_auto9:
            case R.string.weapon_name_science_energy_cannon:
            case R.string.weapon_name_science_energy_cannon2:
            case R.string.weapon_name_science_energy_cannon3:
                return 0.5f;
            case R.string.taser:
                return 0.49444443f;
            case R.string.weapon_name_ak47:
            case R.string.weapon_name_ak47_r:
            case R.string.weapon_name_ak47_y:
            case R.string.weapon_name_gatling:
            case R.string.weapon_name_hk416:
            case R.string.weapon_name_m1014:
            case R.string.weapon_name_m4a4:
            case R.string.weapon_name_m4a4_p:
            case R.string.weapon_name_m762:
            case R.string.weapon_name_mp5:
            case R.string.weapon_name_negev:
            case R.string.weapon_name_p90:
            case R.string.weapon_name_ump45:
                return 0.22222f;
            case R.string.weapon_name_awm:
            case R.string.weapon_name_awp:
                return 0.15833333f;
            case R.string.weapon_name_colt_python:
            case R.string.weapon_name_de_gold:
            case R.string.weapon_name_desert_eagle:
            case R.string.weapon_name_usp:
                return 0.23888889f;
            case R.string.weapon_name_kar98k:
                return 0.15833333f;
            case R.string.weapon_name_laser_gun:
            case R.string.weapon_name_science_laser2:
            case R.string.weapon_name_science_laser3:
                return 0.27f;
            case R.string.weapon_name_scar_20s:
                return 0.15833333f;
            default:
                return 0.0f;
        }
    }

    public final float getShootSpeed() {
        float baseShootSpeed = getBaseShootSpeed();
        // The instanceof check is tested first, so a MechanicalGun gets factor 3 even if its name
        // is one of the doubled ones. Example: a MechanicalGun named ak47 gives 0.22222 × 3 =
        // 0.66666, a plain laser gun gives 0.27 × 2 = 0.54, and an hk416 Gun gives 0.22222 × 1.
        return baseShootSpeed * (this instanceof MechanicalGun ? 3.0f : getNameId() != R.string.weapon_name_laser_gun ? getNameId() != R.string.weapon_name_science_arc ? getNameId() != R.string.weapon_name_science_arc2 ? getNameId() != R.string.weapon_name_science_arc3 ? getNameId() != R.string.weapon_name_science_laser2 ? getNameId() != R.string.weapon_name_science_laser3 ? 1.0f : 2.0f : 2.0f : 2.0f : 2.0f : 2.0f : 2.0f);
    }

    /**
     * Android uses this to rebuild a Gun from a Parcel, and the Parcelable lookup requires the
     * public static CREATOR field that holds it.
     */
    public static final class ParcelCreator implements Parcelable.Creator<Gun> {
        public ParcelCreator() {
        }

        @Override // android.os.Parcelable.Creator
        public Gun createFromParcel(Parcel parcel) {
            return new Gun(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Gun[] newArray(int i2) {
            return new Gun[i2];
        }
    }

    public Gun(Parcel parcel) {
        super(parcel);
    }
}
