package app.ads;

import adcore.AdCallback;

import android.app.Activity;

import app.ads.rewarded.RewardedAdManager;
import app.hub.MultiTypeHolder;

/**
 * The screens' way to the rewarded ad (unlocking a weapon) and to the interstitial of a unit.
 */
public final class FirebaseLazy {
    private static final FirebaseLazy INSTANCE = new FirebaseLazy();

    public static FirebaseLazy getInstance() {
        return INSTANCE;
    }

    /** Whether the rewarded ad is loaded and can be shown. */
    public boolean isLoaded() {
        return RewardedAdManager.INSTANCE.isLoaded();
    }

    /** Starts loading the rewarded ad of the unit. */
    public void loadAd(Activity activity, MultiTypeHolder unit) {
        RewardedAdManager.INSTANCE.fetchAd(activity, unit, null);
    }

    /** Shows the rewarded ad; the callback hears the reward and the end of the show. */
    public void showRewardAd(Activity activity, MultiTypeHolder unit, String placement, AdCallback callback) {
        RewardedAdManager.INSTANCE.show(activity, unit, placement, callback);
    }

    /** Shows the interstitial of the unit, if one is loaded. */
    public void show(Activity activity, MultiTypeHolder unit) {
        if (PermissionAction2.instance == null) {
            synchronized (PermissionAction2.class) {
                if (PermissionAction2.instance == null) {
                    PermissionAction2.instance = new PermissionAction2(0);
                }
            }
        }
        PermissionAction2.instance.showUnit(activity, unit, null, null);
    }
}
