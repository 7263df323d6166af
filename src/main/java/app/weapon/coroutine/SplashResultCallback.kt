/*
 * Handles the result of an activity launched from the splash screen by opening MainActivity and
 * finishing the splash screen. Every kind, including values outside 0 to 2, runs these same steps,
 * and the result itself is never read.
 */
package app.weapon.coroutine

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashActivity

class SplashResultCallback(private val activity: SplashActivity, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // Finishing after the start takes the splash screen out of the back stack, so Back
                // from the main screen does not return to it.
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
            1 -> {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
            2 -> {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
            else -> {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }
    }
}
