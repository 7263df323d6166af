package settings

/**
 * What the category list (WeaponSortActivity) shows. Set before that screen starts, because it
 * reads them when it builds its adapter. category: 0 time bombs, 1 sci-fi guns, 2 lightsabers,
 * 3 stun guns; sortMode is the same setting under the name the list's loaders read.
 */
object SortSettings {
    @JvmField var displayType = 0
    @JvmField var sortMode = 0
    var category: Int
        get() = sortMode
        set(value) {
            sortMode = value
        }
}
