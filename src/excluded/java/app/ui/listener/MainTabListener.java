/*
 * Handles tab selection on the main screen. Each selection schedules an ad load through
 * WeaponHelper; with a tab present it also counts changes to show an interstitial on every second
 * one, plays the tab sound when the home bottom sound setting is on, sets the title and background
 * for the chosen tab, and logs a tab click while canExit is set. Reselecting and unselecting a tab
 * do nothing.
 */
package app.ui.listener;

import com.google.android.material.tabs.TabLayout;
import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.MainActivity;
import app.analytics.EventLogger;
import app.frame.animation.WeaponHelper;
import i.o.a.a.a.interstitial.InterstitialManager;

public final class MainTabListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity mainActivity;

    public MainTabListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override public void onTabSelected(TabLayout.Tab tab) {
        // Runs even for a null tab, passing 200 and the do-nothing TabDelayAction as the
        // follow-up.
        WeaponHelper.INSTANCE.startAdLoad(200L, TabDelayAction.INSTANCE);
        if (tab != null) {
            // pendingIndex lives on the activity; starting from 0, the first selection makes it 1
            // (odd, no ad) and the second makes it 2 (even, ad shown).
            this.mainActivity.pendingIndex++;
            // An interstitial is shown on every second tab change
            if (this.mainActivity.pendingIndex % 2 == 0) {
                InterstitialManager interstitialManager = InterstitialManager.getInstance();
                // null means no callback runs when this interstitial closes.
                interstitialManager.showFromPlacement(this.mainActivity, "Inter_Tab", interstitialManager.getConfig().adUnitId, null);
            }
            WeaponApplication application = (WeaponApplication) WeaponApplication.Companion.getInstanceRef().get();
            // A cleared application reference counts as sound off.
            boolean soundEnabled = application != null && ((Boolean) application.switchHomeBottomSound.getValue(application, WeaponApplication.properties[2])).booleanValue();
            if (soundEnabled) {
                MainActivity mainActivity = this.mainActivity;
                Number number = mainActivity.tabChangeSoundId;
                // Without a loaded tab sound id nothing plays, but the rest of the selection still
                // runs.
                if (number != null) {
                    // Full volume on both channels, priority 1, no loop, normal playback rate.
                    mainActivity.getSoundPool().play(number.intValue(), 1.0f, 1.0f, 1, 0, 1.0f);
                }
            }
            // Position 0 picks the machine gun title, 1 the sci-fi gun title and background, 2 the
            // collection title; any other position leaves title and background as they were.
            int position = tab.getPosition();
            if (position != 0) {
                if (position != 1) {
                    if (position == 2) {
                        MainActivity.bindingOf(this.mainActivity).layoutMainTitle.tvTitle.setText(this.mainActivity.getString(R.string.my_collection));
                        MainActivity.bindingOf(this.mainActivity).ivBgMain.setBackgroundResource(R.drawable.bg_main);
                    }
                } else {
                    MainActivity.bindingOf(this.mainActivity).layoutMainTitle.tvTitle.setText(this.mainActivity.getString(R.string.sci_fi_gun));
                    MainActivity.bindingOf(this.mainActivity).ivBgMain.setBackgroundResource(R.drawable.bg_main_sci);
                }
            } else {
                MainActivity.bindingOf(this.mainActivity).layoutMainTitle.tvTitle.setText(this.mainActivity.getString(R.string.machine_gun));
                MainActivity.bindingOf(this.mainActivity).ivBgMain.setBackgroundResource(R.drawable.bg_main);
            }
            // Clearing canExit after logging means the event fires once until something sets the
            // flag again.
            if (this.mainActivity.canExit) {
                EventLogger.logEvent("machine_page_click", "Tab");
                this.mainActivity.canExit = false;
            }
        }
    }
}
