/*
 * Saves the screen flash switch from the settings screen into the application setting for the
 * weapon being configured, then logs the new state. Mechanical guns and the stun gun and taser
 * tech weapons use the machine screen flash setting; other tech weapons use the tech one. Unlike
 * the sound and flash toggles, a bomb or any other weapon type changes no setting here, though the
 * change is still logged.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.SettingActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;

import app.analytics.EventLogger;

public final class ScreenToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity settingActivity;
    public final WeaponApplication application;

    public ScreenToggleListener(SettingActivity settingActivity, WeaponApplication application) {
        this.settingActivity = settingActivity;
        this.application = application;
    }

    /**
     * Runs on every checked change, including those from setChecked in code, and stores the new
     * state as given.
     */
    @Override public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SettingActivity.Companion companion = SettingActivity.Companion;
        Weapon weapon = this.settingActivity.getWeapon();
        if (weapon instanceof MechanicalGun) {
            WeaponApplication weaponApplication = this.application;
            // Passes entry 6 of WeaponApplication.properties with the machine screen flash
            // delegate; the tech delegate below gets entry 13.
            weaponApplication.switchMachineScreenFlash.setValue(weaponApplication, WeaponApplication.properties[6], checked);
        } else if (weapon instanceof TechnologyGun) {
            int nameId = this.settingActivity.getWeapon().getNameId();
            // Stun gun and taser share the machine gun setting
            if (nameId == R.string.stun_gun || nameId == R.string.taser) {
                WeaponApplication weaponApplication = this.application;
                weaponApplication.switchMachineScreenFlash.setValue(weaponApplication, WeaponApplication.properties[6], checked);
            } else {
                WeaponApplication weaponApplication = this.application;
                weaponApplication.switchTechScreenFlash.setValue(weaponApplication, WeaponApplication.properties[13], checked);
            }
        }
        // Logged for every weapon type, including those that changed no setting.
        if (checked) {
            EventLogger.logEvent("setting_page_click", "screen_on");
        } else {
            EventLogger.logEvent("setting_page_click", "screen_off");
        }
    }
}
