/*
 * Runs a deferred click on UnlockDialog and always returns Unit. A tap on ivBtnBg acts only while
 * tvBtn reads watch_1_video or try_again. It then clears isLoading, cancels any running reward
 * job, asks RewardedAdManager to load the adUnitId5 ad and launches UnlockClickCoroutine, storing
 * the job in rewardJob. A tap on ivClose dismisses the popup; any other view does nothing.
 */
package app.dialog;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity;

import app.ads.rewarded.RewardedAdManager;
import app.config.AdUnitIds;
import app.popup.support.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Job;

import p.a.s2.r_2;

public final class ViewClickAction extends Lambda implements Function0 {
    public final View view;
    public final UnlockDialog dialog;

    public ViewClickAction(View view, UnlockDialog dialog) {
        super(0);
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        if (Intrinsics.areEqual(this.view, UnlockDialog.getBinding(this.dialog).ivBtnBg)) {
            CharSequence text = UnlockDialog.getBinding(this.dialog).tvBtn.getText();
            // Only start a new reward attempt while the button offers a video
            if (Intrinsics.areEqual(text, ((BaseActivity) this.dialog.activity).getString(R.string.watch_1_video)) || Intrinsics.areEqual(text, ((BaseActivity) this.dialog.activity).getString(R.string.try_again))) {
                this.dialog.isLoading = false;
                // Cancelling first ensures that only one reward coroutine is tracked in rewardJob
                // at a time.
                Job job = this.dialog.rewardJob;
                if (job != null) {
                    CoroutineUtils.INSTANCE.cancelJob(job, null, 1, null);
                }
                RewardedAdManager.INSTANCE.loadAdInternal((BaseActivity) this.dialog.activity, AdUnitIds.adUnitId5, false, null);
                UnlockDialog unlockDialog = this.dialog;
                // The activity's lifecycle scope cancels the coroutine when that lifecycle is
                // destroyed.
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope((BaseActivity) unlockDialog.activity);
                // The job is stored so that close, restoreWindow and the next click can cancel it.
                unlockDialog.rewardJob = CoroutineUtils.INSTANCE.launch(lifecycleScope, r_2.b, null, new UnlockClickCoroutine(this.dialog, null), 2, null);
            }
        } else if (Intrinsics.areEqual(this.view, UnlockDialog.getBinding(this.dialog).ivClose)) {
            this.dialog.dismissPopup();
        }
        return Unit.INSTANCE;
    }
}
