/*
 * Rebuilds a StunGun from a Parcel by passing it to StunGun's parcel constructor, and gives the
 * framework null-filled StunGun arrays of a requested size.
 */
package app.weapon.parcel

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun

class StunGunCreator : Parcelable.Creator<StunGun> {
    override fun createFromParcel(parcel: Parcel): StunGun? {
        return StunGun(parcel)
    }

    override fun newArray(size: Int): Array<StunGun?> {
        return arrayOfNulls(size)
    }
}
