package app.weapon.parcel

/** One lightsaber effect of the effect dialog: its picture and the name its spine and sounds go by. */
data class EffectItem(@JvmField val imageRes: Int, @JvmField val name: String)
