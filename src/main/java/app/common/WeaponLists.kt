package app.common

/** Weapon groups by name id. */
object WeaponLists {
    /** Weapons whose shots skip the per-shot vibration; the code names none besides the stun guns it checks itself. */
    @JvmField
    val noShakeIds: List<Int> = emptyList()
}
