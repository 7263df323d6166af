/*
 * Drives the unlock button: shows a spinning loader, polls for the ad on the IO dispatcher, and
 * switches the button to a retry state when no ad was shown.
 */
package app.dialog

import android.animation.Animator
import android.view.View
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UnlockDialog.unlockClickCoroutine() {
    binding.ivLoad.visibility = View.VISIBLE
    (rotateAnimator.value as Animator).start()
    binding.tvBtn.setText(R.string.loading_small)
    // Finally stops the spinner even if the wait is cancelled.
    try {
        withContext(Dispatchers.IO) {
            retryUnlockAd()
        }
    } finally {
        (rotateAnimator.value as Animator).cancel()
    }
    // Only retryUnlockAd sets isLoading, once an ad is ready, so false means every check failed.
    if (!isLoading) {
        binding.tvTip.setText(R.string.loading_failed)
        binding.tvBtn.setText(R.string.try_again)
        (rotateAnimator.value as Animator).cancel()
        binding.ivLoad.visibility = View.GONE
    }
}
