/*
 * Turns a Parcel back into a TechnologyGun by passing it to TechnologyGun's parcel constructor,
 * and gives the framework null-filled TechnologyGun arrays of any requested size when it unparcels
 * collections.
 */
package app.weapon.parcel

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun

class TechnologyGunCreator : Parcelable.Creator<TechnologyGun> {
    override fun createFromParcel(parcel: Parcel): TechnologyGun? {
        return TechnologyGun(parcel)
    }

    override fun newArray(size: Int): Array<TechnologyGun?> {
        return arrayOfNulls(size)
    }
}
