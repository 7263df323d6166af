package app.weapon.action

/** Kind 8: a denied request that needs nothing more; the dialog stays for another try. */
class SimpleAction(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
