package com.valdefen.simulator.lightsaber.gunsound.weapon.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The constructor takes no arguments and hands the pager base class a null fragment manager.
 */
class BindFragmentsAdapter protected constructor() :
    FragmentPagerAdapter(
        null,

    ) {
    override fun getItem(position: Int): Fragment {
        throw NullPointerException()
    }

    override fun getCount(): Int {
        throw NullPointerException()
    }
}
