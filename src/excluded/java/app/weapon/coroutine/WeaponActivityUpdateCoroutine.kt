package app.weapon.coroutine

import android.hardware.SensorManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.concurrent.CoroutineDispatch
import app.view.isVisible
import app.view.show
import app.weapon.ui.PowerProgressCoroutine
import app.weapon.ui.WeaponAnimatorListener
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponReloadingGroupBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity

/**
 * Reacts to a new bullet count: updates the power bar, then enables or stops shake detection.
 */
class WeaponActivityUpdateCoroutine(
    private val activity: WeaponActivity,
    private val mBulletCount: Int
) {
    suspend fun run() {
        //子弹更新
        val viewHolder = activity.mViewHolderBullets
        val scope = (viewHolder.activity as WeaponActivity?)?.lifecycleScope
        // Without an activity behind the holder there is no scope and the bar is not updated.
        if (scope != null) {
            CoroutineDispatch.launchIn(scope) {
                PowerProgressCoroutine(viewHolder, mBulletCount).run()
            }
        }

        if (mBulletCount >= activity.weapon.maxBulletNumber) {
            // Starting only while resumed keeps a paused screen from listening to the sensor.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                activity.getShakeDetector().start()
            }
        } else if (mBulletCount < 1) {
            //上弹动画
            val reloadViewHolder = activity.mViewHolderReload
            val groupReload = (reloadViewHolder.getBinding() as LayoutWeaponReloadingGroupBinding).groupReload
            // Skipped when already visible so the tip animation is not restarted.
            if (!groupReload.isVisible()) {
                (reloadViewHolder.getBinding() as LayoutWeaponReloadingGroupBinding).lvReloadingTip.f(reloadViewHolder.activity as WeaponAnimatorListener)
                (reloadViewHolder.getBinding() as LayoutWeaponReloadingGroupBinding).lvReloadingTip.b()
                (reloadViewHolder.getBinding() as LayoutWeaponReloadingGroupBinding).groupReload.show()
                (reloadViewHolder.getBinding() as LayoutWeaponReloadingGroupBinding).lvReloadOperatingInstructions.e()
            }

            // With no magazines left as well, the reload happens automatically.
            if (activity.magazineCount < 1) {
                activity.autoReload()
                activity.mViewHolderReload.resetReloadView()
            }
            val mShakeDetector = activity.getShakeDetector()
            val sensorManager: SensorManager by mShakeDetector.sensorManagerLazy
            // At zero bullets shaking must not fire, so the listener is removed; counts between 1
            // and max minus 1 leave it unchanged.
            sensorManager.unregisterListener(mShakeDetector)
        }
    }
}
