/*
 * Stores a flash on/off choice from the settings screen in the application setting that matches
 * the weapon being configured, then logs the choice. Mechanical guns, bombs, and the stun gun and
 * taser tech weapons share the machine flash switch; other tech weapons use the separate tech
 * flash switch. A weapon of any other type changes no setting but is still logged.
 */
package app.ui.listener;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.SettingActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;

import app.analytics.EventLogger;
import o.h0.b.a;
import o.h0.c.o_2;
import o.z;

public final class FlashToggleAction extends o_2 implements a {
    public final WeaponApplication application;
    public final SettingActivity settingActivity;
    /**
     * Fixed at construction; invoking writes this value rather than flipping the current setting,
     * so repeated invokes store the same value.
     */
    public final boolean enabled;

    public FlashToggleAction(SettingActivity settingActivity, WeaponApplication application, boolean enabled) {
        super(0);
        this.settingActivity = settingActivity;
        this.application = application;
        this.enabled = enabled;
    }

    @Override public Object invoke() {
        Weapon weapon = this.settingActivity.getWeapon();
        if (weapon instanceof MechanicalGun) {
            this.application.setSwitchMachineFlash(this.enabled);
        } else if (weapon instanceof TechnologyGun) {
            int nameId = this.settingActivity.getWeapon().getNameId();
            // Stun gun and taser share the machine gun setting
            if (nameId == R.string.stun_gun || nameId == R.string.taser) {
                this.application.setSwitchMachineFlash(this.enabled);
            } else {
                WeaponApplication weaponApplication = this.application;
                // The tech flash delegate is written directly, passing entry 12 of
                // WeaponApplication.properties with it.
                weaponApplication.switchTechFlash.setValue(weaponApplication, WeaponApplication.properties[12], this.enabled);
            }
        } else if (weapon instanceof Bomb) {
            this.application.setSwitchMachineFlash(this.enabled);
        }
        // Logging follows the value alone, so it happens even when the weapon matched no branch
        // above.
        if (this.enabled) {
            EventLogger.logEvent("setting_page_click", "flash_on");
        } else {
            EventLogger.logEvent("setting_page_click", "flash_off");
        }
        return z.a;
    }
}
