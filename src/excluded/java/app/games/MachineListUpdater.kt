package app.games

import a7.C_2

import app.coroutines.CoroutineDispatch

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.fragment.MachineFragment

suspend fun C_2.submitItems(fragment: MachineFragment) {
    // Items are read after runInBackground returns; an empty result leaves the adapter's list
    // unchanged.
    CoroutineDispatch.runInBackground { fragment.loadItems() }
    if (fragment.items.isNotEmpty()) {
        fragment.adapter.submitList(fragment.items, null)
    }
}
