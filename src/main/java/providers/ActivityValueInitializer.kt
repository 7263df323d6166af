package providers

import app.dialogs.RewardDialog
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity

/** Builds a screen's lazily made helper; kind 9 is the category list's unlock (reward) dialog. */
class ActivityValueInitializer(private val activity: BaseActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        9 -> RewardDialog(activity)
        else -> error("ActivityValueInitializer has no kind $kind")
    }
}
