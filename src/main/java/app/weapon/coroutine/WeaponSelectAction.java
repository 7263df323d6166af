/*
 * Works as a no-argument callback bound to a WeaponSortActivity, a Weapon and a list position,
 * whose behaviour depends on which constructor built it. Type 0 handles picking a weapon: it
 * checks memory, marks the app started, and logs an event chosen by SortSettings.sortMode. It then
 * either opens a reward dialog for a locked weapon or shows a PermissionAction2 action, labelled
 * by category, that continues with DispatchAction(14, ...). Type 1 is the follow-up handed to the
 * reward dialog: it writes the weapon back into the adapter at the position and opens its detail
 * screen.
 */
package app.weapon.coroutine;

import app.action.DispatchAction;
import app.ads.PermissionAction2;
import app.analytics.Analytics;
import app.dialogs.RewardDialog;
import app.notification.UtilsKt;
import settings.SortSettings;
import app.unlock.WeaponLocks;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WeaponSelectAction implements Function0 {
    /**
     * 0 for the pick handler, 1 for the update after the reward; only the choice of constructor
     * sets it, because both take the same three values in a different order.
     */
    public final int actionType;
    public final WeaponSortActivity activity;
    public final int position;
    public final Weapon weapon;

    /**
     * The (activity, weapon, position) order builds type 0.
     */
    public WeaponSelectAction(WeaponSortActivity weaponSortActivity, Weapon weapon, int i) {
        this.actionType = 0;
        this.activity = weaponSortActivity;
        this.weapon = weapon;
        this.position = i;
    }

    /**
     * The (activity, position, weapon) order builds type 1; showReward below receives this form.
     */
    public WeaponSelectAction(WeaponSortActivity weaponSortActivity, int i, Weapon weapon) {
        this.actionType = 1;
        this.activity = weaponSortActivity;
        this.position = i;
        this.weapon = weapon;
    }

    @Override
    public final Object invoke() {
        int i = this.actionType;
        Weapon weapon = this.weapon;
        int i2 = this.position;
        WeaponSortActivity weaponSortActivity = this.activity;
        switch (i) {
            case 0:
                int i3 = WeaponSortActivity.DEFAULT_INDEX;
                Object utilsState = UtilsKt.stringBuilder;
                // When checkMemory returns false, the only thing that runs is the
                // memory_caused_unable log for a weapon not named none_gun.
                boolean bCheckMemory = UtilsKt.checkMemory(weaponSortActivity);
                if (bCheckMemory) {
                    WeaponApplication.lock.getClass();
                    WeaponApplication.isStarted = true;
                    int sortMode = SortSettings.sortMode;
                    // Event by sortMode: 0 time_bomb_select, 1 sci_fi_page_click, 2
                    // lightsaber_select, 3 stun_gun_select, and any other mode logs nothing. Mode
                    // 0 logs whatever the analytics name is, while modes 1 to 3 skip a weapon
                    // named none_gun.
                    if (sortMode != 0) {
                        if (sortMode != 1) {
                            if (sortMode != 2) {
                                if (sortMode == 3 && !weapon.getAnalyticsName().equals("none_gun")) {
                                    Analytics.logEvent("stun_gun_select", weapon.getAnalyticsName());
                                }
                            } else if (!weapon.getAnalyticsName().equals("none_gun")) {
                                Analytics.logEvent("lightsaber_select", weapon.getAnalyticsName());
                            }
                        } else if (!weapon.getAnalyticsName().equals("none_gun")) {
                            Analytics.logEvent("sci_fi_page_click", weapon.getAnalyticsName());
                        }
                    } else {
                        Analytics.logEvent("time_bomb_select", weapon.getAnalyticsName());
                    }
                    // A locked weapon gets the reward dialog instead of the PermissionAction2
                    // path; the type 1 callback it receives carries the same position and weapon.
                    if (WeaponLocks.isLocked(weapon)) {
                        if (!weapon.getAnalyticsName().equals("none_gun")) {
                            Analytics.logEvent("lock_gun_click", weapon.getAnalyticsName());
                        }
                        ((RewardDialog) weaponSortActivity.adHelper.getValue()).showReward(weapon, new WeaponSelectAction(weaponSortActivity, i2, weapon));
                    } else {
                        int sortMode2 = SortSettings.sortMode;
                        // The label starts as Inter_TimeBomb, which covers mode 0 and any mode
                        // outside 0 to 3; for example, sortMode 2 picks Inter_Lightsaber and
                        // sortMode 7 keeps Inter_TimeBomb.
                        String str = "Inter_TimeBomb";
                        if (sortMode2 != 0) {
                            if (sortMode2 != 1) {
                                if (sortMode2 != 2) {
                                    if (sortMode2 == 3) {
                                        str = "Inter_StunGun";
                                    }
                                } else {
                                    str = "Inter_Lightsaber";
                                }
                            } else {
                                str = "Inter_SciFiGun";
                            }
                        }
                        DispatchAction dispatchAction = new DispatchAction(14, weaponSortActivity, weapon);
                        // Double-checked lazy creation of the shared PermissionAction2 instance
                        // under the class lock, the same as in the tab listener.
                        if (PermissionAction2.instance == null) {
                            synchronized (PermissionAction2.class) {
                                if (PermissionAction2.instance == null) {
                                    PermissionAction2.instance = new PermissionAction2(0);
                                }
                            }
                        }
                        // show gets dispatchAction as the action to carry on with, so the weapon
                        // is not opened directly on this path.
                        PermissionAction2.instance.show(weaponSortActivity, str, dispatchAction);
                    }
                } else {
                    if (!weapon.getAnalyticsName().equals("none_gun")) {
                        Analytics.logEvent("memory_caused_unable", weapon.getAnalyticsName());
                    }
                }
                return Unit.INSTANCE;
            default:
                // Type 1 replaces the item at position with the weapon through the adapter's set
                // and then calls startDetail; position has to be a valid index in the adapter's
                // list.
                BaseQuickAdapter baseQuickAdapterF = weaponSortActivity.gunAdapter;
                // getClass() dereferences the adapter, so a null adapter throws
                // NullPointerException before set is reached.
                baseQuickAdapterF.getClass();
                baseQuickAdapterF.set(i2, weapon);
                weaponSortActivity.startDetail(weapon);
                return Unit.INSTANCE;
        }
    }
}
