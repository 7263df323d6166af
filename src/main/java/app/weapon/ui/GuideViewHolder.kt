/*
 * Binds the Russian roulette guide layout onto the activity's root view and dismisses the guide
 * when its got-it button is clicked. The click starts a RouletteTask with argument 2 in the
 * lifecycle scope. It then resets three named skeletons and swaps their attachments, shows a gun
 * image, reveals the back and reload controls, hides the guide, and reapplies the activity's
 * reload state. With a null lifecycleOwner only the task launch is skipped.
 */
package app.weapon.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.ViewBindingHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutRussainRouletteGuideBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import app.weapon.coroutine.RouletteTask
import kotlinx.coroutines.launch

class GuideViewHolder(
    val binding: ActivityRussianRouletteBinding,
    private val lifecycleOwner: LifecycleOwner?,
    private val activity: RussianRouletteActivity
) : ViewBindingHolder<LayoutRussainRouletteGuideBinding>(
    LayoutRussainRouletteGuideBinding.bind(binding.root), lifecycleOwner
) {
    /**
     * Exposes the guide binding held by the base holder.
     */
    fun guideBinding(): LayoutRussainRouletteGuideBinding = viewBinding()

    /**
     * Lists btGotIt as the clickable view, and onClickView acts only on that view.
     */
    override fun getClickableViews(): Array<View> {
        return arrayOf<View>(viewBinding().btGotIt)
    }

    override fun onClickView(v: View) {
        if (v == viewBinding().btGotIt) {
            // Skipped when lifecycleOwner is null, while the resets below still run.
            lifecycleOwner?.lifecycleScope?.launch {
                RouletteTask(activity, 2).run()
            }
            System.currentTimeMillis()
            // Each skeleton returns to setup pose before its root bone is scaled, because
            // setToSetupPose restores bone transforms, scale included.
            for (name in listOf("banji", "jichui", "test")) {
                activity.spineController?.skeletons?.findSkeleton(name)?.setToSetupPose()
                activity.spineController?.skeletons?.findSkeleton(name)?.findBone("root")?.setScale(activity.spineScale)
            }
            activity.spineController?.setAttachment("banji", "banji2")
            activity.spineController?.setAttachment("banji", "banji_hong")
            // Alpha 0 draws the banji_hong slot's attachment fully transparent.
            activity.spineController?.skeletons?.findSkeleton("banji")?.findSlot("banji_hong")?.color?.a = 0.0f
            activity.spineController?.setAttachment("jichui", "jichui2")
            activity.spineController?.setAttachment("jichui", "jichui_hong")
            activity.spineController?.setAttachment("test", "dancao2")
            activity.spineController?.setAttachment("test", "dancao_hong")
            System.currentTimeMillis()
            activity.showGunImage(2131231577)
            // Back and reload groups become visible while the reload-done group and the guide
            // layout are hidden.
            binding.ivBack.visibility = View.VISIBLE
            binding.groupReload.visibility = View.VISIBLE
            binding.groupReloadDone.visibility = View.GONE
            viewBinding().groupLayout.visibility = View.GONE
            // Called last, once the reload group is visible, with the activity's own stored
            // reloadState.
            this@GuideViewHolder.activity.applyReloadState(this@GuideViewHolder.activity.reloadState)
        }
    }
}
