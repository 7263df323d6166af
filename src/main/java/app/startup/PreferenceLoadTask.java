/*
 * Reads a long run of the application's stored settings through its getters and property delegates
 * at startup and keeps none of the values. It then makes the only setValue calls in the task:
 * while the notification-dialog flag reads false, it stores the current time as the
 * notification-permission request time and sets the flag. Each delegate read passes the
 * application as receiver and a KProperty taken by fixed index from
 * WeaponApplication.propertyDelegates. All reads come before that write.
 */
package app.startup;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;


import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Set;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import app.notification.PrefsDelegate;

import kotlin.reflect.KProperty;

import app.util.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;

public final class PreferenceLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Application whose settings are read and written; create hands it to each new instance.
     */
    public final WeaponApplication application;

    @Override // functions.Function2
    public final Object invoke(Object coroutineScope, Object obj) {
        CoroutineScope coroutineScope2 = (CoroutineScope) coroutineScope;
        PreferenceLoadTask task = (PreferenceLoadTask) create(coroutineScope2, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // The body works on the stored field, not on the instance held by AppHolder.
        WeaponApplication application = this.application;
        application.getWeaponCollection();
        // Each getValue needs the KProperty at the index belonging to its delegate;
        // weaponCollection, for example, uses index 4.
        KProperty[] kPropertyMarkerArr = WeaponApplication.propertyDelegates;
        // If the delegate returns something other than a Set, the cast throws ClassCastException
        // and the task stops before the write at the end.
        Set set = (Set) application.weaponCollection.getValue(application, kPropertyMarkerArr[4]);
        // None of these getter results is kept, so only whatever the getters do internally takes
        // effect here.
        application.getSwitchHomeBottomSound2();
        application.getSwitchMachineSound2();
        application.getSwitchMachineHaptic2();
        application.getSwitchMachineFlash2();
        application.getSwitchMachineScreenFlash2();
        application.getSwitchMachineBulletDrop2();
        application.getSwitchMachineEffect2();
        application.getMachineEffectType2();
        application.getSwitchTechSound2();
        application.getSwitchTechHaptic2();
        application.getSwitchTechFlash2();
        application.getSwitchTechScreenFlash2();
        application.getSwitchTechEffect2();
        application.getSwitchBoomBrokenScreen2();
        application.getStartAppCountByIntoMain2();
        application.getSwitchShake2();
        application.getGunLockStateGatling2();
        application.getGunLockStateAK47R2();
        application.getGunLockStateM4A4P2();
        application.getGunLockStateAWM2();
        application.getGunLockStateF1Gold2();
        application.getGunLockStateM10142();
        application.getGunLockStateEnergyB2();
        application.getGunLockStateEnergyC2();
        application.getGunLockStateTaser2();
        application.getGunLockStateSVD2();
        application.getGunLockStateF20002();
        application.getSubscribeTopic2();
        application.getSubscribeTopicTime2();
        application.isUseMachineGun2();
        application.isUseRussianRoulette2();
        application.getSwitchStunGunSound2();
        application.isUseLightSaber2();
        application.isUseSciFiGun2();
        ((Boolean) application.isMachineGunMarkedBefore.getValue(application, kPropertyMarkerArr[69])).booleanValue();
        ((Boolean) application.isRussianRouletteMarkedBefore.getValue(application, kPropertyMarkerArr[70])).booleanValue();
        ((Boolean) application.isTimeBombMarkedBefore.getValue(application, kPropertyMarkerArr[71])).booleanValue();
        ((Boolean) application.isSciFiGunMarkedBefore.getValue(application, kPropertyMarkerArr[73])).booleanValue();
        ((Boolean) application.isMachineGunNotificationClicked.getValue(application, kPropertyMarkerArr[75])).booleanValue();
        ((Boolean) application.isRussianRouletteNotificationClicked.getValue(application, kPropertyMarkerArr[76])).booleanValue();
        ((Boolean) application.isTimeBombNotificationClickedDelegate.getValue(application, kPropertyMarkerArr[77])).booleanValue();
        ((Boolean) application.isLightSaberNotificationClickedDelegate.getValue(application, kPropertyMarkerArr[78])).booleanValue();
        ((Boolean) application.isSciFiGunNotificationClickedDelegate.getValue(application, kPropertyMarkerArr[79])).booleanValue();
        application.getRequestNotificationPermissionCounts2();
        // The time delegate is kept in prefsDelegate so the same object is written at the end.
        PrefsDelegate prefsDelegate = application.requestNotificationPermissionTime;
        ((Number) prefsDelegate.getValue(application, kPropertyMarkerArr[82])).longValue();
        application.getSwitchMachineBulletDrop2();
        application.getSwitchMachineEffect2();
        application.getSwitchLightSaberShakeSound2();
        // prefsDelegate2 is kept for reuse: read here, then read again and possibly written at the
        // end.
        PrefsDelegate prefsDelegate2 = application.isInitShowNotificationDialogTime;
        ((Boolean) prefsDelegate2.getValue(application, kPropertyMarkerArr[83])).booleanValue();

        // Twelve effect strings (indices 84 to 95) and twelve effect colours (97 to 108) are cast
        // to String; a non-String value throws ClassCastException.
        String str = (String) application.lightSaberAEffect.getValue(application, kPropertyMarkerArr[84]);
        String str2 = (String) application.lightSaberBEffect.getValue(application, kPropertyMarkerArr[85]);
        String str3 = (String) application.lightSaberCEffect.getValue(application, kPropertyMarkerArr[86]);
        String str4 = (String) application.lightSaberDEffect.getValue(application, kPropertyMarkerArr[87]);
        String str5 = (String) application.lightSaberEEffect.getValue(application, kPropertyMarkerArr[88]);
        String str6 = (String) application.lightSaberFEffect.getValue(application, kPropertyMarkerArr[89]);
        String str7 = (String) application.lightSaberGEffect.getValue(application, kPropertyMarkerArr[90]);
        String str8 = (String) application.lightSaberHEffect.getValue(application, kPropertyMarkerArr[91]);
        String str9 = (String) application.lightSaberIEffect.getValue(application, kPropertyMarkerArr[92]);
        String str10 = (String) application.lightSaberJEffect.getValue(application, kPropertyMarkerArr[93]);
        String str11 = (String) application.lightSaberKEffect.getValue(application, kPropertyMarkerArr[94]);
        String str12 = (String) application.lightSaberLEffect.getValue(application, kPropertyMarkerArr[95]);
        String str13 = (String) application.lightSaberAEffectColor.getValue(application, kPropertyMarkerArr[97]);
        String str14 = (String) application.lightSaberBEffectColor.getValue(application, kPropertyMarkerArr[98]);
        String str15 = (String) application.lightSaberCEffectColor.getValue(application, kPropertyMarkerArr[99]);
        String str16 = (String) application.lightSaberDEffectColor.getValue(application, kPropertyMarkerArr[100]);
        String str17 = (String) application.lightSaberEEffectColor.getValue(application, kPropertyMarkerArr[101]);
        String str18 = (String) application.lightSaberFEffectColor.getValue(application, kPropertyMarkerArr[102]);
        String str19 = (String) application.lightSaberGEffectColor.getValue(application, kPropertyMarkerArr[103]);
        String str20 = (String) application.lightSaberHEffectColor.getValue(application, kPropertyMarkerArr[104]);
        String str21 = (String) application.lightSaberIEffectColor.getValue(application, kPropertyMarkerArr[105]);
        String str22 = (String) application.lightSaberJEffectColor.getValue(application, kPropertyMarkerArr[106]);
        String str23 = (String) application.lightSaberKEffectColor.getValue(application, kPropertyMarkerArr[107]);
        String str24 = (String) application.lightSaberLEffectColor.getValue(application, kPropertyMarkerArr[108]);

        // The flag is read again from the delegate rather than reusing the earlier read. While it
        // reads false, the time and flag are written; once it is true, later runs leave the stored
        // time unchanged.
        if (!((Boolean) prefsDelegate2.getValue(application, kPropertyMarkerArr[83])).booleanValue()) {
            // The time is written before the flag, so the flag only turns true after a time has
            // been stored.
            prefsDelegate.setValue(application, kPropertyMarkerArr[82], System.currentTimeMillis());
            prefsDelegate2.setValue(application, kPropertyMarkerArr[83], Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Passes the stored application on, so the fresh instance reads the same settings.
        return new PreferenceLoadTask(this.application, continuation);
    }

    public PreferenceLoadTask(WeaponApplication weaponApplication, Continuation continuation) {
        super(2, continuation);
        this.application = weaponApplication;
    }
}
