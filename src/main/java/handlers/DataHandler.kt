package handlers

/**
 * Observer callbacks picked by kind. Kind 2 hears SpineGunVM's spine map; the screen applies the
 * map itself once loadSpineMap returns (SpineGunInitCoroutine), so the callback has nothing left
 * to do.
 */
class DataHandler(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            else -> Unit
        }
    }
}
