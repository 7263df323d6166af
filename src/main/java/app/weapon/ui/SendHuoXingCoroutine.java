/*
 * Loads spine skeletons named HUO_XING, HUO_XING1 and HUO_XING2 into the SpineGunActivity's spine
 * controller. How many are loaded depends on the holder's weapon name. Each load fetches
 * getSpineData afresh, skips itself when that is null, and uses data from
 * SpineGunHolder.createHuoxingSpineData. invoke runs the body at once and returns its result.
 */
package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity;

import app.media.SpineStateController;

public final class SendHuoXingCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SpineGunHolder owner;

    public SendHuoXingCoroutine(SpineGunHolder spineGunHolder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = spineGunHolder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SendHuoXingCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendHuoXingCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        SpineGunHolder spineGunHolder = this.owner;
        Weapon weapon = spineGunHolder.getWeapon();
        // A null weapon gives a null name. That case is handled before the switch, because a
        // String switch on null throws NullPointerException.
        String name = weapon != null ? weapon.getName() : null;
        SpineGunActivity spineGunActivity = spineGunHolder.getActivity();
        // With no name, only HUO_XING is loaded, the same as the default case.
        if (name == null) {
            SpineStateController spineStateController = spineGunActivity.getSpineData();
            if (spineStateController != null) {
                spineStateController.loadSkeleton(spineGunActivity, "HUO_XING", SpineGunHolder.createHuoxingSpineData(spineGunHolder));
            }
        } else {
            // D, I and K get two sparks, B and G three, any other weapon one
            switch (name) {
                case "LightSaber-D":
                case "LightSaber-I":
                case "LightSaber-K":
                    // The controller is re-read before each load, so a null result skips only that
                    // one load. createHuoxingSpineData is called once per load.
                    SpineStateController spineStateController2 = spineGunActivity.getSpineData();
                    if (spineStateController2 != null) {
                        spineStateController2.loadSkeleton(spineGunActivity, "HUO_XING", SpineGunHolder.createHuoxingSpineData(spineGunHolder));
                    }
                    SpineStateController spineStateController3 = spineGunActivity.getSpineData();
                    if (spineStateController3 != null) {
                        spineStateController3.loadSkeleton(spineGunActivity, "HUO_XING1", SpineGunHolder.createHuoxingSpineData(spineGunHolder));
                    }
                    return kotlin.Unit.INSTANCE;
                case "LightSaber-B":
                case "LightSaber-G":
                    SpineStateController spineStateController4 = spineGunActivity.getSpineData();
                    if (spineStateController4 != null) {
                        spineStateController4.loadSkeleton(spineGunActivity, "HUO_XING", SpineGunHolder.createHuoxingSpineData(spineGunHolder));
                    }
                    SpineStateController spineStateController5 = spineGunActivity.getSpineData();
                    if (spineStateController5 != null) {
                        spineStateController5.loadSkeleton(spineGunActivity, "HUO_XING1", SpineGunHolder.createHuoxingSpineData(spineGunHolder));
                    }
                    SpineStateController spineStateController6 = spineGunActivity.getSpineData();
                    if (spineStateController6 != null) {
                        spineStateController6.loadSkeleton(spineGunActivity, "HUO_XING2", SpineGunHolder.createHuoxingSpineData(spineGunHolder));
                    }
                    return kotlin.Unit.INSTANCE;
                default:
                    SpineStateController spineStateController7 = spineGunActivity.getSpineData();
                    if (spineStateController7 != null) {
                        spineStateController7.loadSkeleton(spineGunActivity, "HUO_XING", SpineGunHolder.createHuoxingSpineData(spineGunHolder));
                    }
                    // break leads to the shared return below. The named cases return early with
                    // the same result.
                    break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
