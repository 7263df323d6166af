/*
 * Turns a Parcel back into a MechanicalGun by passing it to MechanicalGun's parcel constructor,
 * and gives the framework null-filled MechanicalGun arrays of any requested size when it unparcels
 * collections.
 */
package app.weapon.parcel

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun

class MechanicalGunCreator : Parcelable.Creator<MechanicalGun> {
    override fun createFromParcel(parcel: Parcel): MechanicalGun? {
        return MechanicalGun(parcel)
    }

    override fun newArray(size: Int): Array<MechanicalGun?> {
        return arrayOfNulls(size)
    }
}
