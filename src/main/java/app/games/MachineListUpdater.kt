/*
 * Loads a fragment's items through CoroutineDispatch.runInBackground, then passes them to its
 * adapter.
 */
package app.games

import kotlinx.coroutines.CoroutineScope

import app.coroutine.CoroutineDispatch

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.fragment.MachineFragment

suspend fun CoroutineScope.submitItems(fragment: MachineFragment) {
    CoroutineDispatch.runInBackground { fragment.loadItems() }
    // An empty result leaves the adapter's current list unchanged.
    if (fragment.items.isNotEmpty()) {
        fragment.adapter.submitList(fragment.items)
    }
}
