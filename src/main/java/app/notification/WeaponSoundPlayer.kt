/*
 * Chooses one notification topic from the app's flag checks and subscribes to it. play runs six
 * checks in a fixed order. It stores the number of the first check that returns true in the shared
 * PlaybackResult.code, from 1 to 6, or -1 when none does. It then maps that code and the device
 * language to a topic name.
 */
package app.notification

import app.coroutine.CoroutineDispatch
import app.util.TopicSubscriber
import app.util.PlaybackResult
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication

class WeaponSoundPlayer {

    suspend fun play() {

        val app = WeaponApplication.application()

        // Conditions run from top to bottom and stop at the first match, so a later check never
        // runs once an earlier one passes. A null result counts as no match.
        when {

            CoroutineDispatch.runCheck(CheckMachineGunFlags(app, null)) == true ->
                PlaybackResult.code = 1

            CoroutineDispatch.runCheck(CheckRussianRouletteFlags(app, null)) == true ->
                PlaybackResult.code = 2

            CoroutineDispatch.runCheck(CheckTimeBombFlags(app, null)) == true ->
                PlaybackResult.code = 3

            CoroutineDispatch.runCheck(CheckLightSaberFlags(app, null)) == true ->
                PlaybackResult.code = 4

            CoroutineDispatch.runCheck(CheckSciFiGunFlags(app, null)) == true ->
                PlaybackResult.code = 5

            CoroutineDispatch.runCheck(SoundEnabledCheck(app, null)) == true ->
                PlaybackResult.code = 6

            else ->
                PlaybackResult.code = -1
        }

        for (item in themeItems) {
        }

        if (PlaybackResult.code != -1) {

            // Portuguese locales use the "_PT" variant of each key
            val isBR = java.util.Locale.getDefault().language == "pt"

            // Every code from 1 to 6 has one pair for each language. For example, code 3 on a
            // device whose language is pt subscribes to Time_Bomb_PT. Code -1 is filtered out
            // above and subscribes to nothing.
            when (Pair(PlaybackResult.code, isBR)) {

                Pair(1, false) ->
                    TopicSubscriber.subscribe("Machine_Gun")

                Pair(1, true) ->
                    TopicSubscriber.subscribe("Machine_Gun_PT")

                Pair(2, false) ->
                    TopicSubscriber.subscribe("Russian_Roulette_Risk")

                Pair(2, true) ->
                    TopicSubscriber.subscribe("Russian_Roulette_Risk_PT")

                Pair(3, false) ->
                    TopicSubscriber.subscribe("Time_Bomb")

                Pair(3, true) ->
                    TopicSubscriber.subscribe("Time_Bomb_PT")

                Pair(4, false) ->
                    TopicSubscriber.subscribe("Lightsaber")

                Pair(4, true) ->
                    TopicSubscriber.subscribe("Lightsaber_PT")

                Pair(5, false) ->
                    TopicSubscriber.subscribe("Sci_Fi_Gun")

                Pair(5, true) ->
                    TopicSubscriber.subscribe("Sci_Fi_Gun_PT")

                Pair(6, false) ->
                    TopicSubscriber.subscribe("Stun_Gun")

                Pair(6, true) ->
                    TopicSubscriber.subscribe("Stun_Gun_PT")
            }
        }
    }
}
