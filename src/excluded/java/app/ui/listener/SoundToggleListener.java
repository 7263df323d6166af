/*
 * Saves the sound switch from the settings screen into the application setting for the weapon
 * being configured, then logs the new state. Mechanical guns, bombs, and the stun gun and taser
 * tech weapons share the machine sound switch; other tech weapons use the separate tech sound
 * switch. A weapon of any other type changes no setting but is still logged.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.SettingActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;

import app.analytics.EventLogger;

public final class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity settingActivity;
    public final WeaponApplication application;

    public SoundToggleListener(SettingActivity settingActivity, WeaponApplication application) {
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
            this.application.setSwitchMachineSound(checked);
        } else if (weapon instanceof TechnologyGun) {
            int nameId = this.settingActivity.getWeapon().getNameId();
            // Stun gun and taser share the machine gun setting
            if (nameId == R.string.stun_gun || nameId == R.string.taser) {
                this.application.setSwitchMachineSound(checked);
            } else {
                WeaponApplication weaponApplication = this.application;
                // The tech sound delegate is written directly, passing entry 10 of
                // WeaponApplication.properties with it.
                weaponApplication.switchTechSound.setValue(weaponApplication, WeaponApplication.properties[10], checked);
            }
        } else if (weapon instanceof Bomb) {
            this.application.setSwitchMachineSound(checked);
        }
        // Logged for every weapon type, including those that changed no setting.
        if (checked) {
            EventLogger.logEvent("setting_page_click", "sound_on");
        } else {
            EventLogger.logEvent("setting_page_click", "sound_off");
        }
    }
}
