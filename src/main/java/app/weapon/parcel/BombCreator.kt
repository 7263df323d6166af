/*
 * Rebuilds a Bomb from a Parcel through Bomb's parcel constructor, and gives the framework
 * null-filled Bomb arrays of a requested size.
 */
package app.weapon.parcel

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb

class BombCreator : Parcelable.Creator<Bomb> {
    override fun createFromParcel(parcel: Parcel): Bomb? {
        return Bomb(parcel)
    }

    override fun newArray(size: Int): Array<Bomb?> {
        return arrayOfNulls(size)
    }
}
