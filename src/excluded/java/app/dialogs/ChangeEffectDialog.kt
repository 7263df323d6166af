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
import common.runOnce
import core.AppHolder
import ext.CoroutineDispatch
import app.weapon.coroutine.ClickHandler
import kotlinx.coroutines.launch
import ref.ParcelRef

class ChangeEffectDialog(
    mActivity: SpineGunActivity,
    val weapon: Weapon?,
    val host: ParcelRef,
) : BaseActivityDelegate(mActivity) {

    /**
     * Created on first access; show() and the selector share this single instance.
     */
    val adapter: Lazy<RvLightSaberLaserAdapter> = lazy { RvLightSaberLaserAdapter() }

    override fun setWindowAlpha(alpha: Float) {
        // Ignores the requested alpha and always keeps the window fully opaque.
        super.setWindowAlpha(1f)
    }

    override fun show() {
        // Lets the popup extend beyond the screen bounds instead of being clipped.
        popupWindow.isClippingEnabled = false
        (vb as DialogChangeLightSaberEffectBinding).rvEffect.layoutManager = GridLayoutManager(activity, 2)
        (vb as DialogChangeLightSaberEffectBinding).rvEffect.adapter = adapter.value
        // The items are filled in before the async selection below, so there is a list to mark.
        adapter.value.setItems(WeaponSoundCatalog.weaponItems)
        adapter.value.itemListener = ItemSelectListener(this, 0)
        // Loads the current effect name, then selects the matching item in the list.
        AppHolder.getScope().launch {
            // The selector gets the name only after awaitWeaponName returns, and the launch does
            // not delay show().
            CoroutineDispatch.runEffectSelector(EffectSelector(this@ChangeEffectDialog, CoroutineDispatch.awaitWeaponName(WeaponNameLoader(this@ChangeEffectDialog))))
        }
        super.show()
    }

    override fun onClickView(view: View) {
        // Clicks are routed through runOnce with a 500 ms interval.
        runOnce(500L, ClickHandler(2, view, this))
    }

    override fun getClickableViews(): Array<View?> = arrayOf(
        (vb as DialogChangeLightSaberEffectBinding).ivClose,
        (vb as DialogChangeLightSaberEffectBinding).clRoot
    )

    override fun inflateBinding(): ViewBinding =
        DialogChangeLightSaberEffectBinding.inflate(activity.layoutInflater)
}
