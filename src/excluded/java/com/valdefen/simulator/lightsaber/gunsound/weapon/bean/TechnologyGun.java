/*
 * Gun variant with its own reload animation folder and its own reload icons, and with aim assist
 * turned off for the laser gun name. Both constructors set the same two icon resources, so
 * parceled and new instances look alike. getIconCartridge is not overridden here.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

// 科幻枪
public final class TechnologyGun extends Gun {
    public static final ParcelCreator CREATOR = new ParcelCreator();

    /**
     * getAniParentPath returns this value unchanged for every instance, whatever its name.
     */
    private final String aniParentPathReloadCartridge = "ani/reload_cartridge_cyan";

    private final int iconReloadCartridge;
    private final int iconReloadCartridgeClip;

    @Override
    public String getAniParentPath() {
        return this.aniParentPathReloadCartridge;
    }

    @Override
    public int getIconReloadCartridge() {
        return this.iconReloadCartridge;
    }

    @Override
    public int getIconReloadCartridgeClip() {
        return this.iconReloadCartridgeClip;
    }

    @Override
    public boolean isAimAssistEnabled() {
        // The check short-circuits: a laser gun gets false without asking the parent, and any
        // other name returns the parent's answer.
        return getNameId() != R.string.weapon_name_laser_gun && super.isAimAssistEnabled();
    }

    public static final class ParcelCreator implements Parcelable.Creator<TechnologyGun> {
        public ParcelCreator() {
        }

        @Override // android.os.Parcelable.Creator
        public TechnologyGun createFromParcel(Parcel parcel) {
            return new TechnologyGun(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public TechnologyGun[] newArray(int i2) {
            return new TechnologyGun[i2];
        }
    }

    /**
     * Final fields must be assigned on every constructor path, so this constructor repeats the
     * same icon ids as the other one.
     */
    public TechnologyGun(Parcel parcel) {
        super(parcel);
        this.iconReloadCartridgeClip = R.drawable.icon_reload_cartridge_clip_technology;
        this.iconReloadCartridge = R.drawable.icon_bullet_reloading_technology_gun;
    }

    public TechnologyGun(int nameId, int soundId, int sortId, int iconId, int viewType, long consecutiveInterval, String analyticsName) {
        super(nameId, soundId, sortId, iconId, viewType, consecutiveInterval, analyticsName);

        this.iconReloadCartridgeClip = R.drawable.icon_reload_cartridge_clip_technology;
        this.iconReloadCartridge = R.drawable.icon_bullet_reloading_technology_gun;

    }
}
