package ref

/** Holds the object a dialog was opened from. */
class ParcelRef(@JvmField var value: Any?)
