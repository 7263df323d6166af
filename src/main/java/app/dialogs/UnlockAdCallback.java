/*
 * Ad callback for the weapon-unlock dialog. An earned reward sets the dialog's pending flag. When
 * the ad finishes, a successful rewarded ad dismisses the dialog, runs its callback and unlocks
 * the weapon. Any other outcome refreshes the dialog's image, tip text, loading view and button
 * label and shows the dialog again.
 */
package app.dialogs;

import adcore.AdCallback;
import app.ads.AdReward;

import android.content.Context;
import android.view.View;

import app.result.ResultBase;

import app.ads.LoadedAd;

import app.unlock.WeaponLocks;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogUnlockBinding;

import app.core.AppHolder;

public final class UnlockAdCallback implements AdCallback {

    public final RewardDialog dialog;
    /**
     * The weapon to unlock; it also chooses the image and the name shown in some tips.
     */
    public final Weapon weapon;

    public UnlockAdCallback(RewardDialog dialog2, Weapon weapon) {
        this.dialog = dialog2;
        this.weapon = weapon;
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

    @Override
    public final void onAdFinished(boolean successful) {
        Weapon weapon = this.weapon;
        RewardDialog dialog = this.dialog;
        // Both conditions are needed: an ad that finishes without an earned reward takes the retry
        // branch.
        if (successful && dialog.rewardPending) {
            dialog.dismiss();
            dialog.callback.invoke();
            WeaponLocks.unlock(weapon);
        } else {
            View ivGun = ((DialogUnlockBinding) dialog.getBinding()).ivGun;
            WeaponApplication.Companion.getClass();
            AppHolder.getContext();
            int bg;
            // Pick the gun image for the weapon's name resource
            int nameId = weapon.getNameId();
            switch (nameId) {
                case 2131820790:
                    bg = 2131231301;
                    break;
                case 2131820791:
                    bg = 2131231302;
                    break;
                case 2131820803:
                    bg = 2131231293;
                    break;
                case 2131820810:
                    bg = 2131231294;
                    break;
                case 2131820812:
                    bg = 2131231295;
                    break;
                case 2131821083:
                    bg = 2131231300;
                    break;
                case 2131821222:
                    bg = 2131231286;
                    break;
                case 2131821227:
                    bg = 2131231290;
                    break;
                case 2131821229:
                    bg = 2131231291;
                    break;
                case 2131821231:
                    bg = 2131231292;
                    break;
                case 2131821237:
                    bg = 2131231296;
                    break;
                case 2131821240:
                    bg = 2131231297;
                    break;
                case 2131821257:
                    bg = 2131231288;
                    break;
                case 2131821258:
                    bg = 2131231289;
                    break;
                case 2131821261:
                    bg = 2131231299;
                    break;
                case 2131821264:
                    bg = 2131231287;
                    break;
                case 2131821269:
                    bg = 2131231298;
                    break;
                case 2131821274:
                    bg = 2131231303;
                    break;
                // Any name id not listed above falls back to the default image.
                default:
                    bg = 2131231285;
                    break;
            }
            ivGun.setBackgroundResource(bg);
            // The tip is chosen by the dialog's own weapon, while the name printed in it comes
            // from this callback's weapon.
            Weapon dialogWeapon = dialog.weapon;
            // Mechanical guns and bombs get a prefix string followed by the weapon name.
            boolean mechOrBomb = dialogWeapon instanceof MechanicalGun || dialogWeapon instanceof Bomb;
            Context ctx2 = dialog.context;
            // A weapon of none of the four checked kinds leaves the tip text unchanged.
            if (mechOrBomb) {
                ((DialogUnlockBinding) dialog.getBinding()).tvTip.setText(ctx2.getString(2131820598) + " " + weapon.getName());
            } else if (dialogWeapon instanceof TechnologyGun) {
                Weapon current;
                // A technology gun gets the prefixed-name tip only when the dialog weapon's name
                // id matches one of two specific ids; any other technology gun gets a fixed tip.
                if ((dialogWeapon == null || dialogWeapon.getNameId() != 2131821083)
                        && ((current = dialog.weapon) == null || current.getNameId() != 2131821076)) {
                    ((DialogUnlockBinding) dialog.getBinding()).tvTip.setText(ctx2.getString(2131821213));
                } else {
                    ((DialogUnlockBinding) dialog.getBinding()).tvTip.setText(ctx2.getString(2131820598) + " " + weapon.getName());
                }
            } else if (dialogWeapon instanceof LightSaber) {
                ((DialogUnlockBinding) dialog.getBinding()).tvTip.setText(ctx2.getString(2131820599));
            } else if (dialogWeapon instanceof StunGun) {
                ((DialogUnlockBinding) dialog.getBinding()).tvTip.setText(ctx2.getString(2131820600));
            }
            ((DialogUnlockBinding) dialog.getBinding()).ivLoad.setVisibility(8);
            ((DialogUnlockBinding) dialog.getBinding()).tvBtn.setText(2131821214);
            // Before the dialog is shown again, the loading view is hidden (visibility 8 is
            // View.GONE) and the button label is reset.
            dialog.show();
        }
        // Cleared on both branches, so the next ad starts without a stale reward.
        dialog.rewardPending = false;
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
