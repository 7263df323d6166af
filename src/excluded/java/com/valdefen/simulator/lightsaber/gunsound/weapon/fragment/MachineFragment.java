/*
 * Shows the machine weapons from WeaponCatalog.weapons in a vertical two-column grid and logs a
 * page-view event each time the fragment resumes. initView copies the catalog into machineList,
 * gives the list to the display adapter only when it has items, then sets the layout manager,
 * bottom spacing and item click listener. loadData is empty, so all loading happens in initView.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.fragment;

import android.content.res.Resources;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.MainActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.adapter.RvGunDisplayAdapter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseFragment;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.FragmentMachineBinding;

import analytics.EventLogger;
import app.frame.animation.WeaponCatalog;
import weapon.ui.action.MachineItemClickListener;

import java.util.ArrayList;
import java.util.Objects;

import o.b0.i_2;

import unnamed.BottomSpaceItemDecoration;

public final class MachineFragment extends BaseFragment<MainActivity, FragmentMachineBinding> {
    /**
     * Only initView writes to this list, and it appends to whatever the list already holds.
     */
    public final ArrayList<Weapon> machineList = new ArrayList();
    public RvGunDisplayAdapter mainAdapter = new RvGunDisplayAdapter();

    /**
     * Static accessor that returns the host activity to callers that hold only this fragment.
     */
    public static final MainActivity accessHostActivity(MachineFragment fragment) {
        return fragment.getHostActivity();
    }

    @Override
    public long getTypeId() {
        // Page type id; the sibling fragments in this package return 2 and 3.
        return 1;
    }

    @Override
    public void initView() {
        FragmentMachineBinding fragmentMachineBinding = (FragmentMachineBinding) this.binding;
        if (fragmentMachineBinding != null) {
            ArrayList<Weapon> travelAnimation = this.machineList;
            // The helper's value is discarded; the call only throws NullPointerException when the
            // host activity has no helper.
            Objects.requireNonNull(getHostActivity().getHelper());
            travelAnimation.addAll(i_2.k(WeaponCatalog.weapons));
            if (!this.machineList.isEmpty()) {
                this.mainAdapter.setItems(this.machineList);
            }
            // Two spans, orientation 1 (vertical) and no reversed layout, so items fill two
            // columns and scroll down.
            fragmentMachineBinding.rvMachine.setLayoutManager(new GridLayoutManager(getHostActivity(), 2, 1, false));
            fragmentMachineBinding.rvMachine.setAdapter(this.mainAdapter);
            // The spacing is 18dp converted with the system display density and rounded: at
            // density 2.0 that is 18 × 2 + 0.5 = 36.5, cast to 36 px.
            fragmentMachineBinding.rvMachine.addItemDecoration(new BottomSpaceItemDecoration(getHostActivity(), (int) ((18.0f * Resources.getSystem().getDisplayMetrics().density) + 0.5f)));
        }
        // This assignment sits outside the binding check, so the adapter gets its listener even
        // when the binding is null.
        this.mainAdapter.onItemClickListener = new MachineItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.logEvent("machine_page_display");
        // Runs on every resume, so the host restarts the title scroll each time this page becomes
        // visible.
        getHostActivity().startScrollTitle();
    }

    @Override
    public void loadData() {
    }
}
