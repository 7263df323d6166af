/*
 * Weapon grid tab fragment. initView sets up a two-column vertical grid with bottom spacing,
 * attaches MachineClickListener and launches submitItems on the lifecycle scope, while loadItems
 * refills items from WeaponCatalog. openDetail starts SpineGunActivity or WeaponActivity with the
 * weapon's nameId, and when that activity returns it shows the PermissionAction2 singleton with a
 * new MachineClickListener. Each resume logs an event and restarts the host activity's title focus
 * job.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.fragment

import app.ads.PermissionAction2

import app.analytics.Analytics

import binder.ListenerBinder

import app.games.MachineClickListener
import app.games.submitItems

import jobs.JobLauncher

import app.weapon.coroutine.MainTitleFocusTask

import app.util.CoroutineUtils

import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdefen.simulator.lightsaber.gunsound.weapon.adapter.RvGunDisplayAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseFragment
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.FragmentMachineBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity

import unnamed.BottomSpaceItemDecoration

import app.notification.WeaponCatalog

class MachineFragment() : BaseFragment<MainActivity, FragmentMachineBinding>()
{

    /**
     * Replaced as a whole by loadItems, so it holds only the latest catalog list.
     */
    val items = ArrayList<Weapon>()

    val adapter = RvGunDisplayAdapter(0)

    override fun createViewBinding(): FragmentMachineBinding = FragmentMachineBinding.inflate(layoutInflater)

    override fun getFragmentId(): Long = 1L

    override fun initView()
    {
        mViewBinding.rvMachine.layoutManager = GridLayoutManager(hostActivity, 2, RecyclerView.VERTICAL, false)
        mViewBinding.rvMachine.adapter = adapter
        // 18 dp is converted to pixels before it is passed to the decoration.
        mViewBinding.rvMachine.addItemDecoration(BottomSpaceItemDecoration(hostActivity, CoroutineUtils.dpToPx(18f)))
        ListenerBinder.bind(adapter, MachineClickListener(this))
        JobLauncher.launch(lifecycleScope, null, null, { submitItems(this@MachineFragment) }, 3)
    }

    override fun onResume()
    {
        super.onResume()
        Analytics.logEvent("machine_page_display")

        val mainActivity = hostActivity
        // Any earlier focus job on the host activity is cancelled and cleared before a new one
        // starts.
        mainActivity.pendingJob?.cancel(null)
        mainActivity.pendingJob = null
        // Clearing and then requesting focus moves focus back to the title even if it already held
        // it.
        mainActivity.viewBinding.layoutMainTitle.tvTitle.clearFocus()
        mainActivity.viewBinding.layoutMainTitle.tvTitle.requestFocus()
        if (mainActivity.pendingJob == null)
        {
            // The job is stored on the activity so the next resume can cancel it.
            mainActivity.pendingJob = JobLauncher.launch(mainActivity.lifecycleScope, null, null, { MainTitleFocusTask(mainActivity) }, 3)
        }
    }

    /** Fills items with the gun tab's weapons, the catalog's gun list. */
    fun loadItems()
    {
        // Clearing first makes repeated calls replace the list instead of appending; the unchecked
        // cast treats every catalog entry as a Weapon.
        items.clear()
        @Suppress("UNCHECKED_CAST")
        items.addAll(WeaponCatalog.swordWeapons as List<Weapon>)
    }

    fun openDetail(weapon: Weapon)
    {
        // Runs when the launched activity returns, whatever its result code, and does nothing if
        // the fragment is no longer attached to an activity.
        val activityResultCallback = object : ActivityResultCallback<ActivityResult>
        {
            override fun onActivityResult(result: ActivityResult)
            {
                activity?.let { fragmentActivity ->
                    val listener = MachineClickListener(this@MachineFragment)
                    if (PermissionAction2.instance == null)
                    {
                        synchronized(PermissionAction2::class.java)
                        {
                            if (PermissionAction2.instance == null)
                            {
                                PermissionAction2.instance = PermissionAction2(0)
                            }
                        }
                    }
                    PermissionAction2.instance.show(fragmentActivity, "Inter_Play", listener)
                }
            }
        }
        // Three weapon names, compared against string resources, open SpineGunActivity, and every
        // other weapon opens WeaponActivity; both intents carry nameId under IntentKeyWeapon and
        // share the same callback.
        if (weapon.name == hostActivity.getString(2131821249) || weapon.name == hostActivity.getString(2131821238) || weapon.name == hostActivity.getString(2131821242))
        {
            launchActivity(
                Intent(activity, SpineGunActivity::class.java).putExtra("IntentKeyWeapon", weapon.nameId),
                activityResultCallback,
                null
            )
        }
        else
        {
            launchActivity(
                Intent(activity, WeaponActivity::class.java).putExtra("IntentKeyWeapon", weapon.nameId),
                activityResultCallback,
                null
            )
        }
    }

}
