/*
 * Shows the science weapons from WeaponCatalog.scienceWeapons in a vertical two-column grid and
 * logs a page-view event on every resume. initView appends the catalog to scienceList, gives the
 * list to the display adapter only when it has items, and adds the layout manager, 18dp bottom
 * spacing and item click listener. loadData is empty.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.fragment;

import android.content.res.Resources;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.MainActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.adapter.RvGunDisplayAdapter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseFragment;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.FragmentScienceBinding;

import analytics.EventLogger;
import weapon.ui.action.ScienceItemClickListener;
import app.frame.animation.WeaponCatalog;

import java.util.ArrayList;
import java.util.Objects;

import o.b0.i_2;

import unnamed.BottomSpaceItemDecoration;

public final class ScienceFragment extends BaseFragment<MainActivity, FragmentScienceBinding> {
    /**
     * Only initView writes to this list, and it appends to what the list already holds.
     */
    public final ArrayList<Weapon> scienceList = new ArrayList();
    public RvGunDisplayAdapter scienceAdapter = new RvGunDisplayAdapter();

    /**
     * Static accessor that returns the host activity to callers that hold only this fragment.
     */
    public static final MainActivity accessHostActivity(ScienceFragment fragment) {
        return fragment.getHostActivity();
    }

    @Override
    public long getTypeId() {
        // Page type id, between the machine (1) and "my" (3) fragments.
        return 2;
    }

    @Override
    public void initView() {
        FragmentScienceBinding fragmentScienceBinding = (FragmentScienceBinding) this.binding;
        if (fragmentScienceBinding != null) {
            ArrayList<Weapon> goalText = this.scienceList;
            // The helper's value is discarded; this only throws when the host activity has no
            // helper.
            Objects.requireNonNull(getHostActivity().getHelper());
            goalText.addAll(i_2.k(WeaponCatalog.scienceWeapons));
            if (!this.scienceList.isEmpty()) {
                this.scienceAdapter.setItems(this.scienceList);
            }
            // Two spans in vertical orientation (1), not reversed, so items fill two columns and
            // scroll down.
            fragmentScienceBinding.rvScience.setLayoutManager(new GridLayoutManager(getHostActivity(), 2, 1, false));
            fragmentScienceBinding.rvScience.setAdapter(this.scienceAdapter);
            // 18dp converted with the system density and rounded; at density 3.0 that is 54.5,
            // cast to 54 px.
            fragmentScienceBinding.rvScience.addItemDecoration(new BottomSpaceItemDecoration(getHostActivity(), (int) ((18.0f * Resources.getSystem().getDisplayMetrics().density) + 0.5f)));
        }
        // Assigned even when the binding is null, because this line sits outside the check.
        this.scienceAdapter.onItemClickListener = new ScienceItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getHostActivity().startScrollTitle();
        // The title scroll restarts before the page-view event is logged on every resume.
        EventLogger.logEvent("sci_fi_page_display");
    }

    @Override
    public void loadData() {
    }
}
