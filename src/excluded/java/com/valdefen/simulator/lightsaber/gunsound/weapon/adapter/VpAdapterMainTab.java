/*
 * Pages the three main tabs of a ViewPager2: machine, science and my. The fragments list holds the
 * page for each index, and createFragment replaces that entry with a new instance of the same
 * type. The list therefore tracks what the pager hosts. Page ids are the fragments' typeIds, and
 * containsItem checks the same ids so FragmentStateAdapter can keep or drop saved page state.
 * tabIcons follows the same index order.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseFragment;
import com.valdefen.simulator.lightsaber.gunsound.weapon.fragment.MachineFragment;
import com.valdefen.simulator.lightsaber.gunsound.weapon.fragment.MyFragment;
import com.valdefen.simulator.lightsaber.gunsound.weapon.fragment.ScienceFragment;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VpAdapterMainTab extends FragmentStateAdapter {


    public final ArrayList<BaseFragment<?, ?>> fragments = CollectionsKt.arrayListOf(new BaseFragment<?, ?>[]{new MachineFragment(), new ScienceFragment(), new MyFragment()});

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A new fragment of the same type each time, kept in fragments.
        BaseFragment<?, ?> old = fragments.get(position);
        // The type is taken from the instance already at that position, and anything that is
        // neither MachineFragment nor ScienceFragment becomes MyFragment.
        BaseFragment<?, ?> fragment = old instanceof MachineFragment ? new MachineFragment()
                : old instanceof ScienceFragment ? new ScienceFragment() : new MyFragment();
        fragments.set(position, fragment);
        return fragment;
    }

    public final ArrayList<Integer> tabIcons = CollectionsKt.arrayListOf(
            new Integer[]{
                    R.drawable.main_tab_machine,
                    R.drawable.main_tab_science,
                    R.drawable.main_tab_my
            });

    @Override
    public int getItemCount() {
        // Stays 3, because the list is only ever overwritten by index and never grown or shrunk.
        return fragments.size();
    }

    @Override
    public boolean containsItem(long typeId) {
        for (BaseFragment<?, ?> fragment : fragments) {
            if (fragment.getTypeId() == typeId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getItemId(int position) {
        // getItemId and containsItem both read getTypeId, so the ids the pager stores and the ids
        // it checks stay consistent.
        return fragments.get(position).getTypeId();
    }

    public VpAdapterMainTab(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        // Java needs the super call first, so the check runs only after the activity has already
        // been handed to FragmentStateAdapter.
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    }
}
