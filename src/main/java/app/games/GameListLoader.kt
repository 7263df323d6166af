/*
 * Builds a fixed list of seven game entries for the games screen and assigns it to the fragment's
 * adapter once CoroutineDispatch.dispatchForResult returns it. The fourth GameItem argument is the
 * action code GamesListener.onItemClick switches on: -1 for Russian roulette, 0 to 3 for the four
 * playable games, and 4 for both shooting entries, which that listener tells apart by title. For
 * the first five entries the last argument is the negation of the application's matching isEnter
 * flag; the two shooting entries always pass false.
 */
package app.games

import app.coroutine.CoroutineDispatch
import app.weapon.parcel.GameItem
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.adapter.RvGameAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.fragment.GamesFragment

class GameListLoader(private val fragment: GamesFragment) {
    suspend fun load() {
        // The cast requires the fragment's adapter to be an RvGameAdapter; otherwise a
        // ClassCastException is thrown before any item is built.
        val adapter = fragment.adapter as RvGameAdapter
        val items = CoroutineDispatch.dispatchForResult {
            val russianRoulette = GameItem(
                R.drawable.photo_ic_game_russianroulette,
                1,
                fragment.getString(R.string.ds_homepage_russian_roulette),
                -1,
                !WeaponApplication.lock.getAppApplication().isEnterRussianRoulette
            )
            val timeBomb = GameItem(
                R.drawable.photo_ic_game_minebomb,
                1,
                fragment.getString(R.string.ds_homepage_mine_bomb),
                0,
                !WeaponApplication.lock.getAppApplication().isEnterTimeBomb
            )
            val sciFiGun = GameItem(
                R.drawable.photo_ic_game_sciencegun,
                1,
                fragment.getString(R.string.ds_homepage_science_gun),
                1,
                !WeaponApplication.lock.getAppApplication().isEnterSciFiGun
            )
            val lightSaber = GameItem(
                R.drawable.photo_ic_game_lightsaber,
                1,
                fragment.getString(R.string.ds_homepage_light_saber),
                2,
                !WeaponApplication.lock.getAppApplication().isEnterLightSaber
            )
            val stunGun = GameItem(
                R.drawable.photo_ic_game_main_light, 1,
                fragment.getString(R.string.string_stun_gun),
                3,
                !WeaponApplication.lock.getAppApplication().isEnterStunGun
            )
            // The two shooting entries pass 2 as their second argument where the games pass 1, and
            // they share action 4.
            val shootingRange = GameItem(
                R.drawable.photo_ic_home_btn_gun,
                2,
                fragment.getString(R.string.ds_homepage_shooting_range),
                4,
                false
            )
            val arShooting = GameItem(
                R.drawable.photo_ic_game_shooting,
                2, fragment.getString(R.string.ds_ar_shooting),
                4,
                false
            )
            listOf<GameItem>(russianRoulette, timeBomb, sciFiGun, lightSaber, stunGun, shootingRange, arShooting)
        }
        adapter.items = items
    }
}
