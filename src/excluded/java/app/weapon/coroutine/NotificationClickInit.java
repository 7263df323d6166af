/*
 * Coroutine body for a notification tap that sets, in the application object, the one weapon flag
 * matching the stored topic, but only after enough time has passed since the stored topic time. It
 * gets the application from AppHolder, subtracts getSubscribeTopicTime2 from the current clock and
 * switches on getSubscribeTopic2. Any exception on this path is caught and logged under the
 * activity's tag, and the result is then the Integer that Log.e returns instead of Unit. It never
 * suspends.
 */
package app.weapon.coroutine;

import android.util.Log;

import app.core.AppHolder;
import app.util.CoroutineUtils;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashComposeActivity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NotificationClickInit extends SuspendLambda implements Function2 {
    public final SplashComposeActivity activity;

    public NotificationClickInit(SplashComposeActivity splashComposeActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashComposeActivity;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotificationClickInit(this.activity, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((NotificationClickInit) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        try {
            WeaponApplication companion = AppHolder.getApplication();
            // This is wall-clock time, so a change to the device clock also moves the point at
            // which the threshold is met.
            long currentTimeMillis = System.currentTimeMillis();
            long subscribeTopicTime2 = companion.getSubscribeTopicTime2();
            // The threshold 3600000 * 73 = 262,800,000 ms is computed in int, well below
            // Integer.MAX_VALUE, and then widened for the long comparison. For example, a topic
            // time of 1,000,000,000 ms passes once the current time reaches 1,262,800,000.
            String subscribeTopic2 = companion.getSubscribeTopic2();
            // The weapon flag is only set once 73 hours have passed since the topic time
            if (currentTimeMillis - subscribeTopicTime2 >= 3600000 * 73) {
                // A null topic makes this string switch throw NullPointerException, which the
                // catch below logs. An unlisted topic falls to default and sets nothing.
                switch (subscribeTopic2) {
                    case "Machine_Gun":
                        // Each flag is written together with its own entry of
                        // $$delegatedProperties, so each branch must keep its flag and index
                        // paired.
                        companion.machineGunFlag.setValue(companion, WeaponApplication.$$delegatedProperties[69], Boolean.TRUE);
                        break;
                    case "Lightsaber":
                        companion.lightsaberFlag.setValue(companion, WeaponApplication.$$delegatedProperties[72], Boolean.TRUE);
                        break;
                    case "Time_Bomb":
                        companion.timeBombFlag.setValue(companion, WeaponApplication.$$delegatedProperties[71], Boolean.TRUE);
                        break;
                    case "Sci_Fi_Gun":
                        companion.sciFiGunFlag.setValue(companion, WeaponApplication.$$delegatedProperties[73], Boolean.TRUE);
                        break;
                    case "Stun_Gun":
                        companion.stunGunFlag.setValue(companion, WeaponApplication.$$delegatedProperties[74], Boolean.TRUE);
                        break;
                    case "Russian_Roulette_Risk":
                        companion.russianRouletteFlag.setValue(companion, WeaponApplication.$$delegatedProperties[70], Boolean.TRUE);
                        break;
                    // The _PT topics set the same flag with the same index as their plain names.
                    case "Machine_Gun_PT":
                        companion.machineGunFlag.setValue(companion, WeaponApplication.$$delegatedProperties[69], Boolean.TRUE);
                        break;
                    case "Lightsaber_PT":
                        companion.lightsaberFlag.setValue(companion, WeaponApplication.$$delegatedProperties[72], Boolean.TRUE);
                        break;
                    case "Time_Bomb_PT":
                        companion.timeBombFlag.setValue(companion, WeaponApplication.$$delegatedProperties[71], Boolean.TRUE);
                        break;
                    case "Sci_Fi_Gun_PT":
                        companion.sciFiGunFlag.setValue(companion, WeaponApplication.$$delegatedProperties[73], Boolean.TRUE);
                        break;
                    case "Stun_Gun_PT":
                        companion.stunGunFlag.setValue(companion, WeaponApplication.$$delegatedProperties[74], Boolean.TRUE);
                        break;
                    case "Russian_Roulette_Risk_PT":
                        companion.russianRouletteFlag.setValue(companion, WeaponApplication.$$delegatedProperties[70], Boolean.TRUE);
                        break;
                    default:
                        break;
                }
            }
            // Unit is returned both when a flag is set and when the time has not yet passed.
            result = Unit.INSTANCE;
        } catch (Exception e) {
            // The int returned by Log.e is boxed and becomes the result, so a caller must not
            // assume this body always yields Unit.
            result = new Integer(Log.e(this.activity.tag, "Error in initNotificationDataWhenClick", e));
        }
        return result;
    }
}
