package app.common

/**
 * Lazy initializer picked by kind. Kind 11 is the reload dialog's ad state, which that dialog
 * creates but never reads; it holds the shared ReloadDialog.adStateLazy value.
 */
class LazyInitializer(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        else -> app.dialogs.ReloadDialog.adStateLazy.value
    }
}
