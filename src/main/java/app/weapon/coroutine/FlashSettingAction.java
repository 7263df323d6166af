/*
 * Applies one flash on/off choice to four flash switches on the application and logs it. invoke
 * writes the same boolean through each delegate, pairing it with a KProperty taken by fixed index
 * from WeaponApplication.propertyDelegates. It then logs setting_page_click with flash_on or
 * flash_off and returns Unit.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import kotlin.jvm.functions.Function0;
import app.analytics.Analytics;
import kotlin.reflect.KProperty;
import kotlin.Unit;

public final class FlashSettingAction implements Function0 {
    public final WeaponApplication application;
    public final boolean checked;

    public FlashSettingAction(WeaponApplication weaponApplication, boolean checked) {
        this.application = weaponApplication;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        WeaponApplication application = this.application;
        // Each index is paired by position with one delegate below (15, 22, 57, 31), so the array
        // order and these indices must change together.
        KProperty[] properties = WeaponApplication.propertyDelegates;
        KProperty property = properties[15];
        boolean checked = this.checked;
        Boolean value = checked;
        application.switchMachineFlash.setValue(application, property, value);
        KProperty property1 = properties[22];
        Boolean value1 = checked;
        application.switchTechFlash.setValue(application, property1, value1);
        KProperty property2 = properties[57];
        Boolean value2 = checked;
        application.switchRussianFlash.setValue(application, property2, value2);
        KProperty property3 = properties[31];
        Boolean value3 = checked;
        application.switchStunGunFlashDelegate.setValue(application, property3, value3);
        // The log entry is written only after all four switches hold the new value.
        if (checked) {
            Analytics.logEvent("setting_page_click", "flash_on");
        } else {
            Analytics.logEvent("setting_page_click", "flash_off");
        }
        return Unit.INSTANCE;
    }
}
