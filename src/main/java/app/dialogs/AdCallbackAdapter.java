/*
 * Ad callback for a reward dialog: an earned reward only sets a pending flag, and any unlocking
 * waits until the ad finishes. Every other callback is empty.
 */
package app.dialogs;

import adcore.AdCallback;
import app.ads.AdReward;

import app.result.ResultBase;

import app.ads.LoadedAd;

import app.unlock.WeaponLocks;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;

public final class AdCallbackAdapter implements AdCallback {

    public final RewardDialog dialog;

    public AdCallbackAdapter(RewardDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void onAdLoaded(LoadedAd ad) {
    }

    @Override
    public final void onAdFailed(ResultBase result) {
    }

    @Override
    public final void onRewardEarned(AdReward reward) {
        dialog.rewardPending = true;
    }

    /**
     * The dialog is always dismissed and its callback run; the weapon is unlocked only if the ad
     * succeeded, a reward was earned and a weapon is set.
     */
    @Override
    public final void onAdFinished(boolean successful) {
        RewardDialog dialog2 = dialog;
        dialog2.dismiss();
        dialog2.callback.invoke();
        if (successful && dialog2.rewardPending) {
            Weapon weapon = dialog2.weapon;
            if (weapon != null) {
                WeaponLocks.unlock(weapon);
            }
        }
        // The flag is cleared every time, so a reward never carries over to the next ad.
        dialog2.rewardPending = false;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowed() {
    }
}
