/*
 * Gun subclass whose speed multiplier in Gun.getShootSpeed is 3 because of its type. It adds only
 * constructors and a Parcelable creator.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class MechanicalGun extends Gun {
    public static final ParcelCreator CREATOR = new ParcelCreator();

    public MechanicalGun(int nameId, int soundId, int sortId, int iconId, int viewType, long consecutiveInterval, String analyticsName, int mask) {
        // When bit 32 of mask is set, consecutiveInterval is replaced with
        // Weapon.getDefaultConsecutiveInterval(), and other bits are ignored. Example: mask 33 has
        // that bit and uses the default, while mask 1 keeps the passed interval.
        this(nameId, soundId, sortId, iconId, viewType, (mask & 32) != 0 ? Weapon.getDefaultConsecutiveInterval() : consecutiveInterval, analyticsName);
    }

    public MechanicalGun(int nameId, int soundId, int sortId, int iconId, int viewType, long consecutiveInterval, String analyticsName) {
        super(nameId, soundId, sortId, iconId, viewType, consecutiveInterval, analyticsName);
    }

    public static final class ParcelCreator implements Parcelable.Creator<MechanicalGun> {
        public ParcelCreator() {
        }

        @Override // android.os.Parcelable.Creator
        public MechanicalGun createFromParcel(Parcel parcel) {
            return new MechanicalGun(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public MechanicalGun[] newArray(int i2) {
            return new MechanicalGun[i2];
        }
    }

    public MechanicalGun(Parcel parcel) {
        super(parcel);
    }
}
