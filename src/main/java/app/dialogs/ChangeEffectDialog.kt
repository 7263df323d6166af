/*
 * Popup that shows the weapon sound catalog in a two-column grid and highlights the entry whose
 * name matches the stored effect name. show() wires the shared adapter and its item listener
 * before calling the base show. A coroutine on the app scope awaits the name from WeaponNameLoader
 * and hands it to EffectSelector, with null replaced by an empty string.
 */
package app.dialogs

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.BaseActivityDelegate
import com.valdefen.simulator.lightsaber.gunsound.weapon.adapter.RvLightSaberLaserAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogChangeLightSaberEffectBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import app.notification.WeaponSoundCatalog
import app.notification.runOnce
import app.core.AppHolder
import app.coroutine.CoroutineDispatch
import app.weapon.coroutine.ClickHandler
import kotlinx.coroutines.launch
import ref.ParcelRef

class ChangeEffectDialog(
    mActivity: SpineGunActivity,
    val weapon: Weapon?,
    val host: ParcelRef,
) : BaseActivityDelegate(mActivity) {

    /**
     * Built on first access to value, so show() and EffectSelector share one adapter instance.
     */
    val adapter: Lazy<RvLightSaberLaserAdapter> = lazy { RvLightSaberLaserAdapter() }

    /**
     * The base always receives 1f, whatever alpha is requested.
     */
    override fun setWindowAlpha(alpha: Float) {
        super.setWindowAlpha(1f)
    }

    override fun show() {
        // With clipping disabled, PopupWindow lets the window extend past the screen bounds.
        popupWindow.isClippingEnabled = false
        (viewBinding as DialogChangeLightSaberEffectBinding).rvEffect.layoutManager = GridLayoutManager(activity, 2)
        (viewBinding as DialogChangeLightSaberEffectBinding).rvEffect.adapter = adapter.value
        adapter.value.setItems(WeaponSoundCatalog.weaponItems)
        adapter.value.itemListener = ItemSelectListener(this, 0)
        // Loads the current effect name, then selects the matching item in the list.
        AppHolder.getScope().launch {
            // This coroutine is not awaited, so the selection can appear after super.show() has
            // displayed the popup.
            EffectSelector(this@ChangeEffectDialog, CoroutineDispatch.await(WeaponNameLoader(this@ChangeEffectDialog, null)) as String? ?: "").run()
        }
        super.show()
    }

    override fun onClickView(view: View) {
        runOnce(500L, ClickHandler(2, view, this)::invoke)
    }

    override fun getAnchorViews(): Array<View> = arrayOf(
        (viewBinding as DialogChangeLightSaberEffectBinding).ivClose,
        (viewBinding as DialogChangeLightSaberEffectBinding).clRoot
    )

    override fun inflateBinding(): ViewBinding =
        DialogChangeLightSaberEffectBinding.inflate(activity.layoutInflater)
}
