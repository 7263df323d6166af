package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity;

import app.media.SpineStateController;

/**
 * Loads HUO_XING skeletons into the activity's spine controller, how many depending on the weapon
 * name.
 */
public final class SendHuoXingCoroutine extends y5.i_2 implements H5.n_2 {
    public final SpineGunHolder owner;

    public SendHuoXingCoroutine(SpineGunHolder spineGunHolder, w5.c_2 continuation) {
        super(2, continuation);
        this.owner = spineGunHolder;
    }

    @Override
    public final w5.c_2 create(Object obj, w5.c_2 continuation) {
        return new SendHuoXingCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendHuoXingCoroutine) create((a7.C_2) obj, (w5.c_2) obj2)).invokeSuspend(s5.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        b.a_2.P(obj);
        SpineGunHolder spineGunHolder = this.owner;
        Weapon weapon = spineGunHolder.weapon;
        String name = weapon != null ? weapon.getName() : null;
        SpineGunActivity spineGunActivity = spineGunHolder.activity;
        // A null weapon or name skips the switch, which would throw on null, and loads the single
        // default skeleton.
        if (name == null) {
            SpineStateController spineStateController = spineGunActivity.spineData;
            if (spineStateController != null) {
                // Each load builds fresh data through createHuoxingSpineData.
                spineStateController.loadSkeleton(spineGunActivity, "HUO_XING", SpineGunHolder.createHuoxingSpineData(spineGunHolder));
            }
        } else {
            // D, I and K get two sparks, B and G three, any other weapon one
            switch (name) {
                // The string switch compares with equals, so a name differing in case falls to
                // default.
                case "LightSaber-D":
                case "LightSaber-I":
                case "LightSaber-K":
                    // spineData is read again before every load, so a null skips only that load.
                    SpineStateController spineStateController2 = spineGunActivity.spineData;
                    if (spineStateController2 != null) {
                        spineStateController2.loadSkeleton(spineGunActivity, "HUO_XING", SpineGunHolder.createHuoxingSpineData(spineGunHolder));
                    }
                    SpineStateController spineStateController3 = spineGunActivity.spineData;
                    if (spineStateController3 != null) {
                        spineStateController3.loadSkeleton(spineGunActivity, "HUO_XING1", SpineGunHolder.createHuoxingSpineData(spineGunHolder));
                    }
                    return s5.A_2.a;
                case "LightSaber-B":
                case "LightSaber-G":
                    SpineStateController spineStateController4 = spineGunActivity.spineData;
                    if (spineStateController4 != null) {
                        spineStateController4.loadSkeleton(spineGunActivity, "HUO_XING", SpineGunHolder.createHuoxingSpineData(spineGunHolder));
                    }
                    SpineStateController spineStateController5 = spineGunActivity.spineData;
                    if (spineStateController5 != null) {
                        spineStateController5.loadSkeleton(spineGunActivity, "HUO_XING1", SpineGunHolder.createHuoxingSpineData(spineGunHolder));
                    }
                    SpineStateController spineStateController6 = spineGunActivity.spineData;
                    if (spineStateController6 != null) {
                        spineStateController6.loadSkeleton(spineGunActivity, "HUO_XING2", SpineGunHolder.createHuoxingSpineData(spineGunHolder));
                    }
                    return s5.A_2.a;
                default:
                    SpineStateController spineStateController7 = spineGunActivity.spineData;
                    if (spineStateController7 != null) {
                        spineStateController7.loadSkeleton(spineGunActivity, "HUO_XING", SpineGunHolder.createHuoxingSpineData(spineGunHolder));
                    }
                    break;
            }
        }
        return s5.A_2.a;
    }
}
