/*
 * Rebuilds a TimeBomb from a Parcel by passing it to TimeBomb's parcel constructor, and gives the
 * framework null-filled TimeBomb arrays of a requested size.
 */
package app.weapon.parcel

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb

class TimeBombCreator : Parcelable.Creator<TimeBomb> {
    override fun createFromParcel(parcel: Parcel): TimeBomb? {
        return TimeBomb(parcel)
    }

    override fun newArray(size: Int): Array<TimeBomb?> {
        return arrayOfNulls(size)
    }
}
