/*
 * Handles taps on items in the machine weapon list, and reacts to a finished ad by asking the host
 * MainActivity to show a rate dialog. A tap first passes through checkMemory. If that check
 * passes, the tap clears WeaponApplication.isStarted, logs analytics, and opens the weapon detail,
 * going through a reward dialog first when the weapon is locked. Analytics events are skipped for
 * the "none_gun" name. The other ad callbacks do nothing.
 */
package app.games

import adcore.AdCallback
import app.result.ResultBase
import app.ads.LoadedAd
import app.analytics.Analytics
import app.unlock.WeaponLocks
import app.notification.checkMemory

import android.view.View

import com.chad.library.adapter4.BaseQuickAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.fragment.MachineFragment

class MachineClickListener(@JvmField val machineFragment: MachineFragment) : BaseQuickAdapter.OnItemClickListener<Weapon>, AdCallback {

    override fun onAdFinished(isInteraction: Boolean) {
        // The activity may be null or of another type, and then no dialog is shown.
        if (machineFragment.activity is MainActivity) {
            (machineFragment.activity as MainActivity).showRateDialog("weapon_back")
        }
    }

    override fun onAdFailed(error: ResultBase) {}

    override fun onClick(adapter: BaseQuickAdapter<Weapon, *>, view: View, position: Int) {
        // A position outside the adapter's items returns without doing anything.
        val weapon = adapter.items.getOrNull(position) ?: return
        if (checkMemory(machineFragment.hostActivity)) {
            WeaponApplication.isStarted = false
            if (weapon.getAnalyticsName() != "none_gun") Analytics.logEvent("machine_page_click", weapon.getAnalyticsName())
            if (WeaponLocks.isLocked(weapon)) {
                if (weapon.getAnalyticsName() != "none_gun") Analytics.logEvent("lock_gun_click", weapon.getAnalyticsName())
                // The detail opens only from the lambda passed to showReward, so the reward dialog
                // controls when it runs.
                machineFragment.hostActivity.exitDialog.showReward(weapon) { machineFragment.openDetail(weapon) }
            } else {
                machineFragment.openDetail(weapon)
            }
        } else if (weapon.getAnalyticsName() != "none_gun") {
            Analytics.logEvent("memory_caused_unable", weapon.getAnalyticsName())
        }
    }

    override fun onAdClicked() {}
    override fun onAdImpression() {}
    override fun onAdShowed() {}
    override fun onAdClosed() {}
    override fun onAdLoaded(ad: LoadedAd) {}
}
