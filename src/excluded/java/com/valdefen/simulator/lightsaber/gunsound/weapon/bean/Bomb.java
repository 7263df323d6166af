/*
 * Weapon subtype for bombs that fixes three drawable resources for the cartridge, reload and clip
 * icons. It always passes a consecutive interval of 0 to Weapon. A Parcelable creator rebuilds
 * instances through the parcel constructor.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;

public class Bomb extends Weapon {
    public static final ParcelCreator CREATOR = new ParcelCreator();
    /**
     * Field initializers run for both constructors, so parceled bombs and newly built bombs get
     * the same icons. TimeBomb overrides the getters rather than changing these fields.
     */
    private final int iconReloadCartridgeClip = R.drawable.icon_reload_cartridge_clip_boom;
    private final int iconCartridge = R.drawable.icon_cartridge_bomb;
    private final int iconReloadCartridge = R.drawable.icon_bullet_reloading_bomb;

    public Bomb(int nameId, int soundId, int sortId, int iconId, int viewType, String analyticsName) {
        // The constructor takes no interval argument, and 0L is passed in its place.
        super(nameId, soundId, sortId, iconId, viewType, 0L, analyticsName);
    }

    public Bomb(Parcel parcel) {
        super(parcel);
    }

    public static final class ParcelCreator implements Parcelable.Creator<Bomb> {
        public ParcelCreator() {
        }

        @Override // android.os.Parcelable.Creator
        public Bomb createFromParcel(Parcel parcel) {
            return new Bomb(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Bomb[] newArray(int i2) {
            return new Bomb[i2];
        }
    }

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
}
