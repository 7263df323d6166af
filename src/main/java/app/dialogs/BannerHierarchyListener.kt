/*
 * Shows the reload dialog's internal banner group while the watched frame holds children and hides
 * it otherwise. Both callbacks ignore their parent and child arguments and read frame.childCount
 * at the moment of the callback, so the decision always concerns the frame given at construction.
 * Each call casts owner.binding, so the listener must only see changes after the dialog's onCreate
 * has set that binding, as attachBanner ensures by calling show first.
 */
package app.dialogs

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.view.ViewUtils
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogCartridgeClipReloadBinding

class BannerHierarchyListener(
    private val frame: FrameLayout,
    private val owner: ReloadDialog
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        // A nonzero count keeps the banner group visible, and zero hides it, so the group follows
        // whether the frame currently has any content.
        if (frame.childCount != 0) {
            (owner.binding as DialogCartridgeClipReloadBinding).apply {
                ViewUtils.showView(spaceAd.groupInternalBanner)
            }
        } else {
            (owner.binding as DialogCartridgeClipReloadBinding).apply {
                ViewUtils.hideView(spaceAd.groupInternalBanner)
            }
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        if (frame.childCount != 0) {
            (owner.binding as DialogCartridgeClipReloadBinding).apply {
                ViewUtils.showView(spaceAd.groupInternalBanner)
            }
        } else {
            (owner.binding as DialogCartridgeClipReloadBinding).apply {
                ViewUtils.hideView(spaceAd.groupInternalBanner)
            }
        }
    }
}
