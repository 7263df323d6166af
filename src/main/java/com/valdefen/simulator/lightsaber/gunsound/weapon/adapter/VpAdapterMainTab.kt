/*
 * Supplies the two main tab pages, MachineFragment then GamesFragment, to a ViewPager2. The
 * fragments list starts with initial instances that only tell createFragment which type to build.
 * Each fragment createFragment builds replaces the entry at its position. getItemId and
 * containsItem both read ids from this list through getFragmentId.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseFragment
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.fragment.GamesFragment
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.fragment.MachineFragment
import java.util.ArrayList

class VpAdapterMainTab(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val fragments: ArrayList<BaseFragment<*, *>>
    private var drawableIconIds: ArrayList<Int>

    init {
        fragments = arrayListOf(
            MachineFragment(), GamesFragment()
        )
        drawableIconIds = arrayListOf(
            2131231317,
            2131231318
        )
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Returns a new fragment of the same type as the one at this position and stores it in
     * fragments.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment: BaseFragment<*, *> = when (fragments[position]) {
            is MachineFragment -> MachineFragment()
            else -> GamesFragment()
        }
        // Storing the new fragment keeps getItemId and containsItem in line with the fragment that
        // was actually created for this position.
        fragments[position] = fragment
        return fragment
    }

    /**
     * FragmentStateAdapter needs containsItem to agree with getItemId once ids are overridden.
     * This version scans the list for an entry whose getFragmentId matches.
     */
    override fun containsItem(itemId: Long): Boolean {
        fragments.forEach {
            if (it.getFragmentId() == itemId) {
                return true
            }
        }
        return false
    }

    override fun getItemId(position: Int): Long {
        return fragments[position].getFragmentId()
    }
}
