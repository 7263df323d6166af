/*
 * Each function builds a new suspend block. The flag is set only when that block runs in a scope,
 * not when the function is called.
 */
package app.games

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import kotlinx.coroutines.CoroutineScope

// Each marks its game as entered, which GameListLoader reads for the game's flag.

fun RussianRouletteBlock(): suspend CoroutineScope.() -> Unit = { WeaponApplication.instance.isEnterRussianRoulette = true }

/**
 * Running the block more than once just sets the same flag to true again.
 */
fun TimeBombBlock(): suspend CoroutineScope.() -> Unit = { WeaponApplication.instance.isEnterTimeBomb = true }

fun SciFiGunBlock(): suspend CoroutineScope.() -> Unit = { WeaponApplication.instance.isEnterSciFiGun = true }

fun LightSaberBlock(): suspend CoroutineScope.() -> Unit = { WeaponApplication.instance.isEnterLightSaber = true }

fun StunGunBlock(): suspend CoroutineScope.() -> Unit = { WeaponApplication.instance.isEnterStunGun = true }
