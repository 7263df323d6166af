/*
 * Bomb variant that swaps in time-bomb drawables for the cartridge, reload and clip icons while
 * keeping Bomb's construction, including its interval of 0. Its own final fields shadow Bomb's
 * private ones. The three overridden getters return these fields, so Bomb's icon values are not
 * returned for a TimeBomb.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

public final class TimeBomb extends Bomb {
    public static final ParcelCreator CREATOR = new ParcelCreator();

    private final int iconCartridge;
    private final int iconReloadCartridge;
    private final int iconReloadCartridgeClip;

    @Override
    public int getIconCartridge() {
        return this.iconCartridge;
    }

    @Override
    public int getIconReloadCartridge() {
        return this.iconReloadCartridge;
    }

    @Override
    public int getIconReloadCartridgeClip() {
        return this.iconReloadCartridgeClip;
    }

    public static final class ParcelCreator implements Parcelable.Creator<TimeBomb> {
        public ParcelCreator() {
        }

        @Override // android.os.Parcelable.Creator
        public TimeBomb createFromParcel(Parcel parcel) {
            return new TimeBomb(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public TimeBomb[] newArray(int i2) {
            return new TimeBomb[i2];
        }
    }

    /**
     * Both constructors assign the same three ids, so a TimeBomb restored from a parcel shows the
     * same icons as a new one.
     */
    public TimeBomb(Parcel parcel) {
        super(parcel);
        this.iconReloadCartridgeClip = R.drawable.icon_reload_cartridge_clip_time_boom;
        this.iconCartridge = R.drawable.icon_cartridge_time_bomb;
        this.iconReloadCartridge = R.drawable.icon_bullet_reloading_time_bomb;
    }

    public TimeBomb(int nameId, int soundId, int sortId, int iconId, int viewType, String analyticsName) {
        // This goes through Bomb's constructor, which supplies the 0 interval, and then sets the
        // time-bomb icons.
        super(nameId, soundId, sortId, iconId, viewType, analyticsName);
        this.iconReloadCartridgeClip = R.drawable.icon_reload_cartridge_clip_time_boom;
        this.iconCartridge = R.drawable.icon_cartridge_time_bomb;
        this.iconReloadCartridge = R.drawable.icon_bullet_reloading_time_bomb;
    }
}
