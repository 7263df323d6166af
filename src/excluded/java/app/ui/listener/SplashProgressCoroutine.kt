/*
 * Animates the splash progress bar in two phases, then opens the main screen and shows the entry
 * interstitial ad, finishing the splash once the ad reports a result. Progress is read and written
 * through the activity's binding, and writes switch to the main dispatcher while the delays run on
 * the caller's context. Each loop stops early once the ad manager can show an ad and the
 * activity's adDismissed flag is set.
 */
package app.ui.listener

import android.content.Intent
import app.ads.wrapper.AdManager
import app.ads.wrapper.AdShowCallback
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SplashProgressCoroutine(private val activity: SplashActivity) {
    suspend fun invokeSuspend() {


            delay(500)
            // First phase: fill the bar up to 195, stopping early once an ad can be shown
            if (activity.binding.splashProgress.getProgress() < 195) {
                var i = 0
                while (i < 196) {
                    if (AdManager.getInstance().canShow() && activity.adDismissed) {
                        break
                    }
                    // The bar only moves forward, so steps already reached are skipped without
                    // delay; starting from 0, steps 1 to 195 take 195 × 10 ms, about 1.95 s.
                    if (activity.binding.splashProgress.getProgress() < i) {
                        withContext(Dispatchers.Main) {
                            activity.binding.splashProgress.setProgress(i)
                        }
                        delay(10)
                    }
                    i++
                }
            }
            // Second phase: fill the rest of the bar more slowly
            if (activity.binding.splashProgress.getProgress() < 300) {
                var i2 = 196
                while (i2 < 301) {
                    if (AdManager.getInstance().canShow() && activity.adDismissed) {
                        break
                    }
                    if (activity.binding.splashProgress.getProgress() < i2) {
                        withContext(Dispatchers.Main) {
                            activity.binding.splashProgress.setProgress(i2)
                        }
                        // From 195, the 105 steps up to 300 at 19 ms each take about 2 s.
                        delay(19)
                    }
                    i2++
                }
            }
            // Both branches open MainActivity and show the same ad; the ready case only skips the
            // extra 500 ms wait.
            if (AdManager.getInstance()
                    .canShow() && activity.adDismissed
            ) withContext(Dispatchers.Main) {
                activity.startActivity(
                    Intent(
                        activity,
                        MainActivity::class.java
                    )
                )
                // The splash finishes only from this callback, whatever its Boolean result is.
                AdManager.getInstance().showAd(activity, "Inter_Enter", object :AdShowCallback(){
                    override fun onResult(bol: Boolean) {
                        activity!!.finish()
                    }
                })
            } else {
                delay(500)
                withContext(Dispatchers.Main) {
                    activity.startActivity(
                        Intent(
                            activity,
                            MainActivity::class.java
                        )
                    )
                    AdManager.getInstance().showAd(activity, "Inter_Enter", object :AdShowCallback(){
                        override fun onResult(bol: Boolean) {
                            activity!!.finish()
                        }
                    })
                }
            }

    }
}
