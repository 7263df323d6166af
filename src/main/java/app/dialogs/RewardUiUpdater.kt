package app.dialogs

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogUnlockBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import android.view.View

internal suspend fun CoroutineScope.rewardUiUpdater(dialog: RewardDialog) {
    (dialog.binding as DialogUnlockBinding).ivLoad.visibility = View.VISIBLE
    dialog.animator.start()
    (dialog.binding as DialogUnlockBinding).tvBtn.setText(2131820816)
    // Suspends until polling ends; the one-second waits run on IO, not the main thread.
    try {
        withContext(Dispatchers.IO) {
            adLoadLoop(dialog)
        }
    } finally {
        // A poll replaced by a newer tap leaves the spinner to the newer poll.
        if (dialog.job == null || dialog.job === coroutineContext[Job]) dialog.animator.cancel()
    }
    // A loaded ad only stops the spinner's rotation; only a timeout resets the tip, button text and
    // spinner.
    if (dialog.adShown) return
    (dialog.binding as DialogUnlockBinding).tvTip.setText(2131820815)
    (dialog.binding as DialogUnlockBinding).tvBtn.setText(2131821089)
    dialog.animator.cancel()
    (dialog.binding as DialogUnlockBinding).ivLoad.visibility = View.GONE
}
