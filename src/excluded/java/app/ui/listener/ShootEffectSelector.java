/*
 * Applies a shoot effect picked on the settings screen: it logs which known effect was chosen,
 * marks it selected in the screen's adapter, and stores it in the application as "REAL" or
 * "ANIME". The stored type comes from comparing the chosen drawable id with the values
 * ShootEffectIds.shootEffectIds gives for 0 and 1. The second argument is ignored.
 */
package app.ui.listener;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.SettingActivity;
import app.analytics.EventLogger;
import app.frame.animation.ShootEffectIds;

import o.h0.b.p_2;
import o.h0.c.o_2;
import o.z;

public final class ShootEffectSelector extends o_2 implements p_2 {
    public final SettingActivity settingActivity;
    public final WeaponApplication application;

    public ShootEffectSelector(SettingActivity settingActivity, WeaponApplication application) {
        super(2);
        this.settingActivity = settingActivity;
        this.application = application;
    }

    @Override public Object invoke(Object obj, Object obj2) {
        int effectId = ((Number) obj).intValue();
        // An id matching neither effect drawable logs nothing but is still selected and stored.
        if (effectId == R.drawable.shoot_effect_real) {
            EventLogger.logEvent("setting_page_click", "effect_classic");
        } else if (effectId == R.drawable.shoot_effect_anime) {
            EventLogger.logEvent("setting_page_click", "effect_anime");
        }

        SettingActivity.Companion companion = SettingActivity.Companion;
        this.settingActivity.getAdapter().setSelectedEffect(effectId);
        WeaponApplication weaponApplication = this.application;
        ShootEffectIds shootEffectIds = ShootEffectIds.instance;

        // For example, if 0 maps to shoot_effect_real and 1 to shoot_effect_anime, picking the
        // anime id fails the first test, matches 1 and stores "ANIME", while picking the real id
        // stops at the first test and stores "REAL"; a null value for 1 also leads to "REAL".
        Integer realId = ShootEffectIds.shootEffectIds.get(0);
        Integer animeId;
        String effectType;
        // Anything that is not the anime effect is stored as "REAL"
        if ((realId == null || effectId != realId.intValue())
                && (animeId = ShootEffectIds.shootEffectIds.get(1)) != null && effectId == animeId.intValue()) {
            effectType = "ANIME";
        } else {
            effectType = "REAL";
        }
        // Stored in the machine effect type setting whatever weapon is being configured.
        weaponApplication.machineEffectType.setValue(weaponApplication, WeaponApplication.properties[9], effectType);
        return z.a;
    }
}
