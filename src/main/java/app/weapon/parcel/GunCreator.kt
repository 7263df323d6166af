/*
 * Rebuilds a Gun from a Parcel through Gun's parcel constructor, and gives the framework
 * null-filled Gun arrays of a requested size.
 */
package app.weapon.parcel

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Gun

class GunCreator : Parcelable.Creator<Gun> {
    override fun createFromParcel(parcel: Parcel): Gun? {
        return Gun(parcel)
    }

    override fun newArray(size: Int): Array<Gun?> {
        return arrayOfNulls(size)
    }
}
