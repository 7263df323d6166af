/*
 * Turns a two-argument click callback into a WeaponSelectAction that is handed to runOnce with
 * 500L. Type 0 selects action mode 0, and any other type selects mode 1. The second argument is
 * ignored.
 */
package app.weapon.ui

import app.notification.runOnce
import app.ui.ViewBindingHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseAdapter

class ClickDispatcher(
    val adapter: BaseAdapter<*, *>,
    val callback: Function1<Any?, Any?>,
    val host: ViewBindingHolder<*>,
    val type: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // A p0 that is not an Int throws ClassCastException.
        val id = p0 as Int
        when (type) {
            0 -> {
                runOnce(500L, WeaponSelectAction(adapter, id, callback, host, 0))
            }
            else -> {
                runOnce(500L, WeaponSelectAction(adapter, id, callback, host, 1))
            }
        }
        return Unit
    }
}
