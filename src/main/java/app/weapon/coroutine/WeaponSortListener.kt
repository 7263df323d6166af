/*
 * Handles item clicks and ad callbacks for WeaponSortActivity. A click on a weapon row builds a
 * WeaponSelectAction and passes it to runOnce with 500 ms. When an ad finishes, the initialPage
 * given at construction decides whether the screen closes or may show a rate dialog. The other ad
 * callbacks do nothing.
 */
package app.weapon.coroutine

import android.view.View
import app.ads.LoadedAd
import adcore.AdCallback
import app.notification.runOnce
import app.dialogs.RatePrompt
import app.listener.ItemClickListener
import app.result.ResultBase
import com.chad.library.adapter4.BaseQuickAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.dialog.RateDialog

class WeaponSortListener(
    val activity: WeaponSortActivity,
    val initialPage: Int
) : ItemClickListener, AdCallback {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // getOrNull gives null for an out-of-range index, so a stale position or a non-Weapon gap
        // ends the click quietly instead of throwing.
        val mWeapon = adapter.items.getOrNull(i) as Weapon?

        val weapon = mWeapon ?: return
        val weaponSelectAction = WeaponSelectAction(
            activity,
            weapon,
            i
        )
        runOnce(500L, weaponSelectAction)
    }

    override fun onAdFailed(result: ResultBase) {
    }

    override fun onAdLoaded(ad: LoadedAd) {
    }

    override fun onAdFinished(isFinishActivity: Boolean) {
        // Page 1 closes the screen; the other page may offer the rate dialog
        if (initialPage == 1) {
            activity.finish()
            return
        }

        // The rate dialog appears only when RatePrompt allows it. The same "weapon_back" string is
        // both the dialog's parameter and its fragment tag.
        if (RatePrompt.shouldShow()) {
            val dialog = RateDialog()
            dialog.setParams(activity, false, "weapon_back")
            dialog.show(activity.supportFragmentManager, "weapon_back")
        }
    }

    override fun onAdClicked() {
    }

    override fun onAdShowed() {
    }

    override fun onAdImpression() {
    }

    override fun onAdClosed() {
    }

}
