/*
 * Routes taps on the games list and runs the return path from the Russian roulette screen. A tap
 * logs an analytics event and then either passes a new block object for that game to
 * CoroutineDispatch.dispatch and calls CloseUtils.switchTab, toggles a vote for a shooting entry,
 * or launches RussianRouletteActivity with a fresh GamesListener as its result callback. When that
 * activity returns, onActivityResult hands the shared PermissionAction2 instance the placement
 * name Inter_RussianRouletteBack and another fresh listener, whose onAdFinished asks MainActivity
 * for the weapon_back rate dialog; the other ad callbacks do nothing.
 */
package app.games

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import adcore.AdCallback
import app.ads.LoadedAd
import app.analytics.Analytics
import app.coroutine.CoroutineDispatch
import app.ads.PermissionAction2
import app.result.ResultBase
import app.util.CloseUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.fragment.GamesFragment
import kotlinx.coroutines.launch

class GamesListener(@JvmField val fragment: GamesFragment) :
    ActivityResultCallback<ActivityResult>, AdCallback, GameCallback {
    override fun onActivityResult(result: ActivityResult?) {
        if (fragment.activity == null) {
            (fragment.activity as? MainActivity)?.showRateDialog("weapon_back")
        } else {
            val f = fragment
            val activity = f.requireActivity()
            val listener = GamesListener(f)
            // lazily created shared instance
            if (PermissionAction2.instance == null) {
                // The second null check inside the lock keeps two callers that both saw null from
                // each constructing an instance.
                synchronized(PermissionAction2::class.java) {
                    if (PermissionAction2.instance == null) {
                        PermissionAction2.instance = PermissionAction2(0)
                    }
                }
            }
            // A new listener is passed rather than this one; it wraps the same fragment, so its
            // onAdFinished reaches the same host activity.
            PermissionAction2.instance!!.show(activity, "Inter_RussianRouletteBack", listener)
        }
    }

    override fun onAdLoaded(ad: LoadedAd?) {}

    override fun onAdFailed(result: ResultBase?) {}

    override fun onAdShowed() {}

    override fun onAdImpression() {}

    override fun onAdClicked() {}

    override fun onAdClosed() {}

    override fun onAdFinished(value: Boolean) {
        val activity = fragment.activity
        // The rate dialog is only requested when the host is a MainActivity; otherwise finishing
        // does nothing.
        if (activity is MainActivity) {
            (fragment.activity as MainActivity).showRateDialog("weapon_back")
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item list is read from the fragment's adapter, which shadows the adapter parameter,
        // so the parameter is not used.
        val adapter = fragment.adapter
        // Positions at or past the end return without doing anything: with seven items, position 7
        // is ignored.
        if (adapter.items.size <= position) {
            return
        } else {
            val backScope = fragment.lifecycleScope
            // The work runs in the fragment's lifecycleScope, so it is cancelled if the fragment's
            // lifecycle is destroyed before it runs.
            backScope.launch {
                val item = adapter.items[position]

                item.isSelected = false

                when (item.action) {
                    0 -> {
                        Analytics.logEvent("game_page_click", "time_bomb")
                        CoroutineDispatch.dispatch(TimeBombBlock())

                        WeaponSortActivity.DEFAULT_INDEX
                        CloseUtils.switchTab(fragment.hostActivity, 0, 0)
                    }

                    1 -> {
                        Analytics.logEvent("game_page_click", "sci_fi_gun")
                        CoroutineDispatch.dispatch(SciFiGunBlock())
                        WeaponSortActivity.DEFAULT_INDEX
                        CloseUtils.switchTab(fragment.hostActivity, 0, 1)
                    }

                    2 -> {
                        Analytics.logEvent("game_page_click", "lightsaber")
                        CoroutineDispatch.dispatch(LightSaberBlock())
                        WeaponSortActivity.DEFAULT_INDEX
                        CloseUtils.switchTab(fragment.hostActivity, 1, 2)
                    }

                    3 -> {
                        Analytics.logEvent("game_page_click", "stun_gun")
                        CoroutineDispatch.dispatch(StunGunBlock())
                        WeaponSortActivity.DEFAULT_INDEX
                        CloseUtils.switchTab(fragment.hostActivity, 0, 3)
                    }

                    4 -> {
                        // The view's selected state holds the vote: the tap flips it, the new
                        // value chooses a vote or a cancel event, and the title comparison
                        // separates the two entries that share action 4.
                        view.isSelected = view.isSelected.not()
                        if (view.isSelected) {
                            if (item.title == fragment.getString(R.string.ds_homepage_shooting_range)) {
                                Analytics.logEvent("game_vote", "vote_shooting_range")
                            } else {
                                Analytics.logEvent("game_vote", "vote_AR_shooting")
                            }
                        } else {
                            if (item.title == fragment.getString(R.string.ds_homepage_shooting_range)) {
                                Analytics.logEvent("game_vote", "cancel_shooting_range")
                            } else {
                                Analytics.logEvent("game_vote", "cancel_AR_shooting")
                            }
                        }
                        return@launch
                    }

                    -1 -> {
                        Analytics.logEvent("game_page_click", "russian_roulette")
                        CoroutineDispatch.dispatch(RussianRouletteBlock())
                        val intent = Intent(fragment.activity, RussianRouletteActivity::class.java)
                        // This listener receives the activity's result, which leads into the
                        // onActivityResult path above.
                        fragment.launchActivity(intent, GamesListener(fragment), null)
                    }

                    else -> {}
                }
                // Action 4 returns before this line, so only the other actions, unknown codes
                // included, write the item back to the adapter at its position.
                adapter.set(position, item)
                return@launch
            }
        }
    }
}
