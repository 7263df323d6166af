package com.valdefen.simulator.lightsaber.gunsound.weapon.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The constructor hands the pager base class the fragment manager it is given.
 */
class BindFragmentsAdapter protected constructor(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(
        fragmentManager,

    ) {
    override fun getItem(position: Int): Fragment {
        throw NullPointerException()
    }

    override fun getCount(): Int {
        throw NullPointerException()
    }
}
