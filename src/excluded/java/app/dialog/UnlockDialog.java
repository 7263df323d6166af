/*
 * Full-screen popup offering to unlock a weapon by watching a rewarded ad. showWeapon stores the
 * weapon and next action, picks a background and checks the network. Without a network it shows a
 * cached error toast and stops. Otherwise it loads and shows the unlock ad at once; a reward
 * dismisses the popup, runs nextAction and hands the weapon to WeaponUnlockHelper.lockWeapon, and
 * any other result fills in the dialog and shows it. Clicks reach ViewClickAction through
 * WeaponHelper.startAdLoad, and the rewardJob it starts is cancelled by close and restoreWindow.
 */
package app.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogUnlockBinding;

import ads.consent.LoadState;
import app.ads.rewarded.AdShowRequest;
import app.ads.rewarded.RewardedAdManager;
import app.ads.rewarded.RewardedAdShowCallback;
import app.frame.animation.WeaponHelper;
import app.frame.animation.WeaponUnlockHelper;
import app.popup.BaseActivityPopup;
import app.popup.support.CoroutineUtils;

import i.i.b.m_2;
import i.i.b.o_2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

public final class UnlockDialog extends BaseActivityPopup<DialogUnlockBinding, BaseActivity<?>> {
    /**
     * Coroutine of the current reward attempt, set by ViewClickAction; a new click cancels it
     * before replacing it, and close and restoreWindow cancel it and set it to null.
     */
    public Job rewardJob;
    public Weapon weapon;
    public boolean isLoading;
    /**
     * Runs after a reward is earned; each showWeapon call replaces it.
     */
    public Function0<Unit> nextAction;
    public final Lazy<?> rotateAnimator;

    public UnlockDialog(BaseActivity<?> activity, Function0<Unit> nextAction, int mask) {
        super(activity);
        // Bit 2 of the mask means no next action was passed
        if ((mask & 2) != 0) {
            nextAction = NoOpAction.INSTANCE;
        }
        this.nextAction = nextAction;
        // Not focusable and not outside-touchable, so PopupWindow's outside-touch handling does
        // not close it; ivClose is the way out.
        this.popupWindow.setFocusable(false);
        this.popupWindow.setOutsideTouchable(false);
        // Holds the ivLoad spinner built by SpinAnimatorFactory.
        this.rotateAnimator = CoroutineUtils.INSTANCE.lazy(LazyThreadSafetyMode.PUBLICATION, new SpinAnimatorFactory(this));
    }

    /**
     * Static accessor used by SpinAnimatorFactory, ViewClickAction and the ad callback to reach
     * the binding.
     */
    public static final DialogUnlockBinding getBinding(UnlockDialog unlockDialog) {
        return unlockDialog.getBinding();
    }

    @Override
    public void close() {
        // Cancelling before dismissing keeps a running reward attempt from continuing after the
        // dialog closes.
        Job job = this.rewardJob;
        if (job != null) {
            CoroutineUtils.INSTANCE.cancelJob(job, null, 1, null);
        }
        this.rewardJob = null;
        dismissPopup();
    }

    @Override
    public View[] getAnchorViews() {
        // ViewClickAction tells these two apart: ivBtnBg starts a reward attempt and ivClose
        // dismisses.
        return new ImageView[]{((DialogUnlockBinding) getBinding()).ivClose, ((DialogUnlockBinding) getBinding()).ivBtnBg};
    }

    @Override
    public void restoreWindow() {
        Job job = this.rewardJob;
        if (job != null) {
            CoroutineUtils.INSTANCE.cancelJob(job, null, 1, null);
        }
        this.rewardJob = null;
        super.restoreWindow();
    }

    @Override
    public void saveWindowState() {
        super.saveWindowState();
    }

    @Override
    public void onClickView(View view) {
        // Clicks are passed to WeaponHelper.startAdLoad with the value 200 and handled by
        // ViewClickAction.
        WeaponHelper.INSTANCE.startAdLoad(200L, new ViewClickAction(view, this));
    }

    public final void showWeapon(Weapon weapon, Function0<Unit> showNextAction) {
        this.nextAction = showNextAction;
        this.weapon = weapon;
        // Mechanical guns, bombs, and the stun gun and taser among technology guns use
        // locked_dialog_bg; other technology guns use the sci background, and any other Weapon
        // type keeps the previous background.
        if ((weapon instanceof MechanicalGun) || (weapon instanceof Bomb)) {
            getBinding().ivBg.setBackgroundResource(R.drawable.locked_dialog_bg);
        } else if (weapon instanceof TechnologyGun) {
            if (weapon.getNameId() == R.string.stun_gun || weapon.getNameId() == R.string.taser) {
                getBinding().ivBg.setBackgroundResource(R.drawable.locked_dialog_bg);
            } else {
                getBinding().ivBg.setBackgroundResource(R.drawable.locked_dialog_bg_sci);
            }
        }
        Context context = this.activity;
        ConnectivityManager connectivityManager;
        NetworkInfo activeNetworkInfo;
        // Short-circuit chain: a null context, a missing connectivity service or no active network
        // all count as unavailable; "connectivity" is Context.CONNECTIVITY_SERVICE.
        boolean networkAvailable = context != null
                && (connectivityManager = (ConnectivityManager) context.getSystemService("connectivity")) != null
                && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null
                && activeNetworkInfo.isAvailable();
        if (!networkAvailable) {
            WeaponHelper weaponHelper = WeaponHelper.INSTANCE;
            String string = ((BaseActivity) this.activity).getString(R.string.network_error);
            // The toast parameters are built once and kept in WeaponHelper.memoryToast; later
            // calls reuse the cached object with the text fetched the first time.
            if (WeaponHelper.memoryToast == null) {
                m_2 toastParams = new m_2();
                WeaponHelper.memoryToast = toastParams;
                toastParams.a = string;
                WeaponHelper.memoryToast.c = new i.i.b.r.b();
                WeaponHelper.memoryToast.b = 1;
            }
            o_2.a();
            o_2.b(WeaponHelper.memoryToast);
            // Returning here means no ad is requested and the popup is not shown.
            return;
        }
        RewardedAdManager rewardedAdManager = RewardedAdManager.INSTANCE;
        UnderlyingActivity underlyingActivity = this.activity;
        RewardedAdShowCallback callback = new RewardedAdShowCallback() {
            @Override
            public void onShowResult(boolean rewarded) {
                // The callback uses the weapon passed to this call, not the field, for nextAction
                // and lockWeapon.
                if (rewarded) {
                    UnlockDialog.this.dismissPopup();
                    UnlockDialog.this.nextAction.invoke();
                    WeaponUnlockHelper.lockWeapon(weapon);
                    return;
                }
                ImageView ivGun = UnlockDialog.getBinding(UnlockDialog.this).ivGun;
                WeaponApplication application = (WeaponApplication) WeaponApplication.Companion.getInstanceRef().get();
                // Defaults to the ak47 image when the application reference is gone or the name id
                // matches none of the eight listed weapons.
                int drawableRes = R.drawable.locked_display_ak47_r;
                if (application != null) {
                    int nameId = weapon.getNameId();
                    if (nameId == R.string.taser) {
                        drawableRes = R.drawable.locked_display_taser;
                    } else if (nameId == R.string.weapon_name_awm) {
                        drawableRes = R.drawable.locked_display_awm;
                    } else if (nameId == R.string.weapon_name_f1_gold) {
                        drawableRes = R.drawable.locked_display_f1_gold;
                    } else if (nameId == R.string.weapon_name_gatling) {
                        drawableRes = R.drawable.locked_display_gatling;
                    } else if (nameId == R.string.weapon_name_m1014) {
                        drawableRes = R.drawable.locked_display_m1014;
                    } else if (nameId == R.string.weapon_name_m4a4_p) {
                        drawableRes = R.drawable.locked_display_m4a4_p;
                    } else if (nameId == R.string.weapon_name_science_energy_cannon2) {
                        drawableRes = R.drawable.locked_display_energy_b;
                    } else if (nameId == R.string.weapon_name_science_energy_cannon3) {
                        drawableRes = R.drawable.locked_display_energy_c;
                    }
                }
                ivGun.setBackgroundResource(drawableRes);
                Weapon weapon2 = UnlockDialog.this.weapon;
                // Mechanical guns, bombs, the taser and the stun gun get "Unlock" plus the weapon
                // name; other technology guns get unlock_this_gun, and other types keep the old
                // tip.
                if (weapon2 instanceof MechanicalGun ? true : weapon2 instanceof Bomb) {
                    UnlockDialog.getBinding(UnlockDialog.this).tvTip.setText(((BaseActivity) UnlockDialog.this.activity).getString(R.string.Unlock) + " " + weapon.getName());
                } else if (weapon2 instanceof TechnologyGun) {
                    Weapon weapon3 = UnlockDialog.this.weapon;
                    if (weapon2.getNameId() != R.string.taser
                            && !(weapon3 != null && weapon3.getNameId() == R.string.stun_gun)) {
                        UnlockDialog.getBinding(UnlockDialog.this).tvTip.setText(((BaseActivity) UnlockDialog.this.activity).getString(R.string.unlock_this_gun));
                    } else {
                        UnlockDialog.getBinding(UnlockDialog.this).tvTip.setText(((BaseActivity) UnlockDialog.this.activity).getString(R.string.Unlock) + " " + weapon.getName());
                    }
                }
                // 8 is View.GONE; the button then reads watch_1_video, which ViewClickAction
                // accepts as the cue to start a reward attempt.
                UnlockDialog.getBinding(UnlockDialog.this).ivLoad.setVisibility(8);
                UnlockDialog.getBinding(UnlockDialog.this).tvBtn.setText(R.string.watch_1_video);
                // The popup first appears here, after an ad result that is not a reward.
                UnlockDialog.this.show();
            }

            @Override
            public void onRewardEarned(RewardItem rewardItem) {
            }
        };
        LoadState adUnit = rewardedAdManager.getAdConfig().unlockAdUnit;
        // Uses the ad config's unlockAdUnit under the placement name "Reward_Unlock".
        rewardedAdManager.loadAndShow(underlyingActivity, new AdShowRequest(adUnit, "Reward_Unlock", false), callback);
    }

    @Override
    public int getPopupHeight() {
        // -1 equals MATCH_PARENT in Android layout params, for both height and width.
        return -1;
    }

    @Override
    public int getPopupWidth() {
        return -1;
    }

    @Override
    public float getBackgroundAlpha() {
        return 0.2f;
    }
}
