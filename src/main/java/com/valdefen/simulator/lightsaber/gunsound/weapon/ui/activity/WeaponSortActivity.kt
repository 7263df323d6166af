/*
 * Lists the weapons of one category, chosen by SortSettings.category, with a banner ad and
 * interstitials around navigation. initData wires the click listeners, launches the intent-extras
 * and list-setup coroutines, sets the title through sort and attaches the banner. Picking a weapon
 * leads to startDetail, which opens SpineGunActivity or WeaponActivity and shows the category's
 * interstitial when that screen returns. Pressing back shows the category's back interstitial
 * instead of calling the default back handling. The banner container in layoutBannerAd is paused,
 * resumed and destroyed along with the activity.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity

import adapterext.AdapterClicks
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.model.DelegatingWrapper
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.adapter.RvGunDisplayAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponSortBinding
import app.ads.PermissionAction2
import kotlinx.coroutines.launch
import app.weapon.ui.WeaponPanelHolder
import providers.ActivityValueInitializer
import app.ads.BannerRefreshTask
import settings.SortSettings
import app.weapon.coroutine.WeaponSortClickListener
import app.weapon.coroutine.WeaponSortListener
import app.weapon.coroutine.ReadIntentExtrasCoroutine
import app.weapon.coroutine.SortSetupCoroutine
import app.coroutine.CoroutineDispatch

class WeaponSortActivity : UnderlyingActivity<ActivityWeaponSortBinding>() {
    @JvmField var isSearching = false

    /**
     * displayType is read once, when the activity instance is built. SortSettings must therefore
     * be set before the activity starts, and later changes do not reach this adapter.
     */
    @JvmField val gunAdapter = RvGunDisplayAdapter(SortSettings.displayType)

    @JvmField val gunList = ArrayList<Weapon>()

    /**
     * Built lazily, on the first read of its value.
     */
    @JvmField val adHelper = lazy(ActivityValueInitializer(this, 9))
    @JvmField var filterText: String = ""

    /**
     * Back does not call super. What follows the ad is left to WeaponSortListener(this, 1).
     */
    override fun onBackPressed() {
        // Maps the category to a back interstitial key: 1 is sci-fi gun, 2 is lightsaber, 3 is
        // stun gun, and 0 or any other value is time bomb.
        val adKey = when (SortSettings.category) {
            1 -> {
                "Inter_SciFiGunBack"
            }

            2 -> {
                "Inter_LightsaberBack"
            }

            3 -> {
                "Inter_StunGunBack"
            }

            else -> {
                "Inter_TimeBombBack"
            }
        }
        val afterAd = WeaponSortListener(this, 1)
        // Double-checked locking creates the shared PermissionAction2 only once, even if two
        // threads reach this point together. startDetail repeats the same block.
        if (PermissionAction2.instance == null) {
            synchronized(PermissionAction2::class.java) {
                if (PermissionAction2.instance == null) {
                    PermissionAction2.instance = PermissionAction2(0)
                }
            }
        }
        PermissionAction2.instance!!.show(this, adKey, afterAd)
    }

    override fun onDestroy() {
        // The banner ad is torn down before the base class's onDestroy runs.
        DelegatingWrapper.getInstance().destroyAd(viewBinding.layoutBannerAd.clAd)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume act on the same banner container, mirroring each other.
        DelegatingWrapper.getInstance().pauseAd(viewBinding.layoutBannerAd.clAd)
    }

    override fun onResume() {
        super.onResume()
        DelegatingWrapper.getInstance().resumeAd(viewBinding.layoutBannerAd.clAd)
    }

    override suspend fun initData() {
        // Item clicks go through WeaponSortListener with 0, while back uses 1 and the
        // detail-return callback uses 2.
        AdapterClicks.setOnItemClick(gunAdapter, WeaponSortListener(this, 0))

        viewBinding.ivTitleSetting.setOnClickListener(
            WeaponSortClickListener(
                this,
                0
            )
        )
        viewBinding.ivBack.setOnClickListener(
            WeaponSortClickListener(
                this,
                1
            )
        )
        // The list's loaders: the extras of a notification launch, then the list's layout and items.
        lifecycleScope.launch {
            // Inside this coroutine the extras step is dispatched first, and SortSetupCoroutine is
            // constructed with this activity after it.
            CoroutineDispatch.dispatch(ReadIntentExtrasCoroutine(this@WeaponSortActivity, null))
            SortSetupCoroutine(this@WeaponSortActivity)
        }
        // sort only sets the title bar from SortSettings.category and does not touch gunList.
        sort()

        WeaponPanelHolder(this, viewBinding.layoutBannerAd, this)
        // Posting BannerRefreshTask to the banner container defers it to that view's message
        // queue, so it runs after initData's current pass.
        viewBinding.layoutBannerAd.clAd.post(
            BannerRefreshTask(
                this,
                17
            )
        )
    }

    private fun sort() {
        lifecycleScope.launch {
            // Categories 1 to 3 hide the settings icon, and only the else branch (time bomb or any
            // unknown value) shows it. The lightsaber title alone uses 24 sp with -0.1 letter
            // spacing.
            when (SortSettings.category) {
                1 -> {
                    viewBinding.ivTitleSetting.visibility = View.GONE
                    viewBinding.tvTitle.setText(R.string.title_sci_fi_gun)
                    viewBinding.tvTitle.textSize = 30f
                    viewBinding.tvTitle.letterSpacing = -0.02f
                }

                2 -> {
                    viewBinding.ivTitleSetting.visibility = View.GONE
                    viewBinding.tvTitle.setText(R.string.title_lightsaber)
                    viewBinding.tvTitle.textSize = 24f
                    viewBinding.tvTitle.letterSpacing = -0.1f
                }

                3 -> {
                    viewBinding.ivTitleSetting.visibility = View.GONE
                    viewBinding.tvTitle.setText(R.string.title_stun_gun)
                    viewBinding.tvTitle.textSize = 30f
                }

                else -> {
                    viewBinding.ivTitleSetting.visibility = View.VISIBLE
                    viewBinding.tvTitle.setText(R.string.title_time_bomb)
                    viewBinding.tvTitle.textSize = 30f
                }
            }
        }
    }

    /**
     * Opens a weapon's detail screen, passing getNameId under IntentKeyWeapon. It also registers a
     * callback that runs when that screen returns.
     */
    fun startDetail(weapon: Weapon) {
        // Shows the category's interstitial when the detail screen returns
        val activityResultCallback = object : ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(result: ActivityResult) {
                // Same mapping as onBackPressed but without the Back suffix; for example, category
                // 2 gives Inter_Lightsaber.
                val adKey = when (SortSettings.category) {
                    1 -> {
                        "Inter_SciFiGun"
                    }

                    2 -> {
                        "Inter_Lightsaber"
                    }

                    3 -> {
                        "Inter_StunGun"
                    }

                    else -> {
                        "Inter_TimeBomb"
                    }
                }
                val afterAd = WeaponSortListener(this@WeaponSortActivity, 2)
                if (PermissionAction2.instance == null) {
                    synchronized(PermissionAction2::class.java) {
                        if (PermissionAction2.instance == null) {
                            PermissionAction2.instance = PermissionAction2(0)
                        }
                    }
                }
                PermissionAction2.instance!!.show(this@WeaponSortActivity, adKey, afterAd)
            }
        }

        // The four work-of-fiction names, every LightSaber and every StunGun go to
        // SpineGunActivity; any other weapon opens WeaponActivity.
        if (weapon.name == getString(R.string.weapon_work_of_fiction) ||
            weapon.name == getString(R.string.weapon_work_of_fiction1) ||
            weapon.name == getString(R.string.weapon_work_of_fiction2) ||
            weapon.name == getString(R.string.weapon_work_of_fiction3) ||
            weapon is LightSaber ||
            weapon is StunGun
        ) {
            if (weapon is LightSaber) {
                lifecycleScope.launch {
                    // preload runs in its own coroutine and is not awaited, so the detail screen
                    // can start before preloading finishes.
                    weapon.preload()
                }
            }
            launchActivityForResult(
                Intent(
                    this,
                    SpineGunActivity::class.java
                ).putExtra("IntentKeyWeapon", weapon.getNameId()),
                activityResultCallback, null
            )
        } else {
            launchActivityForResult(
                Intent(
                    this,
                    WeaponActivity::class.java
                ).putExtra("IntentKeyWeapon", weapon.getNameId()),
                activityResultCallback, null
            )
        }
    }


    companion object {
        @JvmField val DEFAULT_INDEX = 0
    }

    /**
     * Inflates the sort layout from layoutInflater without a parent view.
     */
    override fun createViewBinding(): ActivityWeaponSortBinding {
        return ActivityWeaponSortBinding.inflate(layoutInflater)
    }
}
