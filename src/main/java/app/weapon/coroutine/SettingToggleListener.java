/*
 * Listener that stores a settings switch's new state in one or more WeaponApplication delegates
 * and, for five of its six branches, logs it. mPageId picks the branch: ids 0 to 2 each write a
 * single switch, 3 writes four sound switches, 4 writes five vibrate switches, and any other id
 * writes three screen flash switches. Each write pairs a delegate with a KProperty taken by fixed
 * index from WeaponApplication.propertyDelegates. The logged event is always setting_page_click
 * with an _on or _off label.
 */
package app.weapon.coroutine;

import android.widget.CompoundButton;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import app.analytics.Analytics;
import kotlin.reflect.KProperty;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set by whoever builds the listener; every id outside 0 to 4, negatives included, falls to
     * the screen flash branch.
     */
    public final int mPageId;
    public final WeaponApplication application;

    public SettingToggleListener(WeaponApplication application, int mPageId) {
        this.mPageId = mPageId;
        this.application = application;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean flag) {
        WeaponApplication application = this.application;
        switch (this.mPageId) {
            case 0:
                {
                    // Each index must match the delegate it is paired with, so the array order and
                    // these indices must change together.
                    KProperty property = WeaponApplication.propertyDelegates[32];
                    Boolean value = flag;
                    application.switchAfterExplosion.setValue(application, property, value);
                    if (flag) {
                        Analytics.logEvent("setting_page_click", "after_explosion_on");
                    } else {
                        Analytics.logEvent("setting_page_click", "after_explosion_off");
                    }
                    return;
                }
            // Writes its switch but logs nothing, unlike every other branch.
            case 1:
                {
                    KProperty property = WeaponApplication.propertyDelegates[25];
                    Boolean value = flag;
                    application.switchSaberShake.setValue(application, property, value);
                    return;
                }
            case 2:
                {
                    KProperty property = WeaponApplication.propertyDelegates[12];
                    Boolean value = flag;
                    application.switchHomeButtonSound.setValue(application, property, value);
                    if (flag) {
                        Analytics.logEvent("setting_page_click", "home_button_sound_on");
                    } else {
                        Analytics.logEvent("setting_page_click", "home_button_sound_off");
                    }
                    return;
                }
            // One toggle sets all four sound switches to the same value, whatever each held
            // before.
            case 3:
                {
                    KProperty[] properties = WeaponApplication.propertyDelegates;
                    KProperty property = properties[13];
                    Boolean value = flag;
                    application.switchMachineSound.setValue(application, property, value);
                    KProperty property1 = properties[20];
                    Boolean value1 = flag;
                    application.switchTechSound.setValue(application, property1, value1);
                    KProperty property2 = properties[26];
                    Boolean value2 = flag;
                    application.switchLightSaberSoundDelegate.setValue(application, property2, value2);
                    KProperty property3 = properties[29];
                    Boolean value3 = flag;
                    application.switchStunGunSoundDelegate.setValue(application, property3, value3);
                    // As in every logging branch, the event is logged only after all the writes.
                    if (flag) {
                        Analytics.logEvent("setting_page_click", "fire_sound_on");
                    } else {
                        Analytics.logEvent("setting_page_click", "fire_sound_off");
                    }
                    return;
                }
            // Five vibrate switches are written here, including switchRussianVibrate, which has no
            // partner in the sound branch.
            case 4:
                {
                    KProperty[] properties = WeaponApplication.propertyDelegates;
                    KProperty property = properties[14];
                    Boolean value = flag;
                    application.switchMachineVibrate.setValue(application, property, value);
                    KProperty property1 = properties[21];
                    Boolean value1 = flag;
                    application.switchTechVibrate.setValue(application, property1, value1);
                    KProperty property2 = properties[56];
                    Boolean value2 = flag;
                    application.switchRussianVibrate.setValue(application, property2, value2);
                    KProperty property3 = properties[27];
                    Boolean value3 = flag;
                    application.switchLightSaberVibrate.setValue(application, property3, value3);
                    KProperty property4 = properties[30];
                    Boolean value4 = flag;
                    application.switchStunGunVibrate.setValue(application, property4, value4);
                    if (flag) {
                        Analytics.logEvent("setting_page_click", "haptic_on");
                    } else {
                        Analytics.logEvent("setting_page_click", "haptic_off");
                    }
                    return;
                }
            // For example, mPageId 7 lands here and writes the three screen flash switches.
            default:
                {
                    KProperty[] properties = WeaponApplication.propertyDelegates;
                    KProperty property = properties[16];
                    Boolean value = flag;
                    application.switchMachineScreenFlash.setValue(application, property, value);
                    KProperty property1 = properties[23];
                    Boolean value1 = flag;
                    application.switchTechScreenFlash.setValue(application, property1, value1);
                    KProperty property2 = properties[58];
                    Boolean value2 = flag;
                    application.switchRussianScreenFlash.setValue(application, property2, value2);
                    if (flag) {
                        Analytics.logEvent("setting_page_click", "screen_on");
                    } else {
                        Analytics.logEvent("setting_page_click", "screen_off");
                    }
                    return;
                }
        }
    }
}
