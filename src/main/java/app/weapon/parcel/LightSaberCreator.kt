/*
 * Turns a Parcel back into a LightSaber by passing it to LightSaber's parcel constructor, and
 * gives the framework null-filled LightSaber arrays of any requested size.
 */
package app.weapon.parcel

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber

class LightSaberCreator : Parcelable.Creator<LightSaber> {
    override fun createFromParcel(parcel: Parcel): LightSaber? {
        return LightSaber(parcel)
    }

    override fun newArray(size: Int): Array<LightSaber?> {
        return arrayOfNulls(size)
    }
}
