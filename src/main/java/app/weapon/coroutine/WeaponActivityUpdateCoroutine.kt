/*
 * Reacts to a new bullet count on WeaponActivity. It first launches PowerProgressCoroutine in the
 * bullet holder's lifecycle scope to animate the change, then branches on the count. A full
 * magazine restarts shake detection if the activity is resumed. An empty magazine shows the reload
 * hint, auto-reloads when no magazines remain, and unregisters the shake detector. Example with
 * magazineCapacity 6: count 6 starts the detector, 3 does neither, and 0 takes the reload branch.
 */
package app.weapon.coroutine

import android.hardware.SensorManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import app.coroutine.CoroutineDispatch
import app.view.isVisible
import app.view.show
import app.weapon.ui.PowerProgressCoroutine
import app.weapon.ui.WeaponAnimatorListener
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponReloadingGroupBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity

class WeaponActivityUpdateCoroutine(
    private val activity: WeaponActivity,
    private val mBulletCount: Int
) {
    suspend fun run() {
        //子弹更新
        val viewHolder = activity.mViewHolderBullets
        // If the holder's activity is null, the progress animation is skipped while the full/empty
        // handling below still runs.
        val scope = (viewHolder.activity as WeaponActivity?)?.lifecycleScope
        if (scope != null) {
            @Suppress("UNCHECKED_CAST")
            CoroutineDispatch.launchIn(scope, PowerProgressCoroutine(viewHolder, mBulletCount, null) as suspend CoroutineScope.() -> Unit)
        }

        // A count above capacity also counts as full.
        if (mBulletCount >= activity.weapon.magazineCapacity) {
            // The detector is not started while the activity is paused, so no sensor listener is
            // registered in the background.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                activity.shakeDetector.start()
            }
        } else if (mBulletCount < 1) {
            //上弹动画
            val reloadViewHolder = activity.mViewHolderReload
            // The hint is set up only when the group is hidden, so repeated empty updates do not
            // restart its animations.
            val groupReload = (reloadViewHolder.viewBinding as LayoutWeaponReloadingGroupBinding).groupReload
            if (!groupReload.isVisible()) {
                (reloadViewHolder.viewBinding as LayoutWeaponReloadingGroupBinding).lvReloadingTip.removeAnimatorListener(reloadViewHolder.host as WeaponAnimatorListener)
                (reloadViewHolder.viewBinding as LayoutWeaponReloadingGroupBinding).lvReloadingTip.cancelAnimation()
                (reloadViewHolder.viewBinding as LayoutWeaponReloadingGroupBinding).groupReload.show()
                (reloadViewHolder.viewBinding as LayoutWeaponReloadingGroupBinding).lvReloadOperatingInstructions.playAnimation()
            }

            // Reloading on its own and resetting the view happen only when no magazines remain, so
            // the hint stays visible while magazines are left for a manual reload.
            if (activity.magazineCount < 1) {
                activity.autoReload()
                activity.mViewHolderReload.resetReloadView()
            }
            val mShakeDetector = activity.shakeDetector
            // The sensor manager comes from the detector's lazy delegate and is resolved here on
            // first use.
            val sensorManager: SensorManager by mShakeDetector.sensorManagerLazy
            sensorManager.unregisterListener(mShakeDetector)
        }
    }
}
