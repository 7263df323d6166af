/*
 * Holds the app's persisted settings as PrefsDelegate fields and starts the app-wide work when the
 * process starts. A setting is read or written by handing its delegate this object together with
 * the KProperty found at a fixed index of propertyDelegates. The typed accessors wrap those pairs
 * and cast the untyped result to Boolean, Int, Long, String or Set. Several accessors reach the
 * same setting under different names, so a write through one is seen by the others. onCreate
 * publishes the instance to the companion, starts tracking whether an activity is in front, and
 * launches four startup tasks in appScope, a main-thread scope whose SupervisorJob keeps one
 * failing child from cancelling its siblings.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.core.AppHolder
import appbase.BaseApplication
import app.notification.PrefsDelegate
import app.notification.createNotificationChannel
import app.notification.showNotification
import app.notification.themeItems
import app.startup.AdSdkInitTask
import app.startup.AnalyticsInitTask
import app.startup.ConfigInitTask
import app.startup.PreferenceLoadTask
import app.weapon.coroutine.purchaseRestoreCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty

/**
 * The application. Its settings are kept through [PrefsDelegate], one delegate per setting, and
 * [propertyDelegates] holds each setting's property at the index its callers pass to getValue and
 * setValue. The delegates are declared in that index order.
 */
class WeaponApplication : BaseApplication() {

    /**
     * Each field's place among these declarations equals its index in propertyDelegates: this one
     * is 0 and favorites is 1. Inserting a setting means inserting its property at the same place
     * in the array and raising every hard-coded index after it.
     */
    @JvmField val isNeverRequestNotification = PrefsDelegate("isNeverRequestNotification", false)
    @JvmField val favorites = PrefsDelegate("favorites", HashSet<String>())
    @JvmField val firstEnterRussianRoulette = PrefsDelegate("firstEnterRussianRoulette", true)
    @JvmField val isUseAnyWeapon = PrefsDelegate("isUseAnyWeapon", false)
    /**
     * Index 4. getWeaponCollection casts its value to Set<*>, so a value that is not a Set makes
     * that call throw.
     */
    @JvmField val weaponCollection = PrefsDelegate("weaponCollection", HashSet<String>())
    @JvmField val isEnterGamesTab = PrefsDelegate("isEnterGamesTab", false)
    /**
     * The five isEnter*Delegate settings take indices 6 to 10 and back the isEnter* properties
     * further down, each getter and setter pair using one index.
     */
    @JvmField val isEnterRussianRouletteDelegate = PrefsDelegate("isEnterRussianRoulette", false)
    @JvmField val isEnterTimeBombDelegate = PrefsDelegate("isEnterTimeBomb", false)
    @JvmField val isEnterSciFiGunDelegate = PrefsDelegate("isEnterSciFiGun", false)
    @JvmField val isEnterLightSaberDelegate = PrefsDelegate("isEnterLightSaber", false)
    @JvmField val isEnterStunGunDelegate = PrefsDelegate("isEnterStunGun", false)
    /**
     * Index 11, read by switchHomeBottomSound2. homeButtonSound hands this same delegate object
     * the alias's property at index 12, so the delegate is given two different properties
     * depending on the caller.
     */
    @JvmField val switchHomeBottomSound = PrefsDelegate("switchHomeBottomSound", true)
    // The settings screen's "home button sound" switch is the home tabs' sound setting: one delegate.
    @JvmField val switchHomeButtonSound = switchHomeBottomSound
    /**
     * The machine-gun switches from here through switchMachineBulletDropDelegate are indices 13 to
     * 19. switchShake, at 17, is shared by switchShake2, shakeEnabled and weaponShake.
     */
    @JvmField val switchMachineSound = PrefsDelegate("switchMachineSound", true)
    @JvmField val switchMachineVibrate = PrefsDelegate("switchMachineVibrate", true)
    @JvmField val switchBoomBrokenScreen = PrefsDelegate("switchBoomBrokenScreen", true)
    @JvmField val switchMachineScreenFlash = PrefsDelegate("switchMachineScreenFlash", true)
    @JvmField val switchShake = PrefsDelegate("switchShake", false)
    @JvmField val switchMachineFlash = PrefsDelegate("switchMachineFlash", true)
    @JvmField val switchMachineBulletDropDelegate = PrefsDelegate("switchMachineBulletDrop", true)
    /**
     * The tech switches take 20 to 23. switchTechEffectDelegate comes later, at 33, after the
     * saber and stun-gun switches.
     */
    @JvmField val switchTechSound = PrefsDelegate("switchTechSound", true)
    @JvmField val switchTechVibrate = PrefsDelegate("switchTechVibrate", true)
    @JvmField val switchTechFlash = PrefsDelegate("switchTechFlash", true)
    @JvmField val switchTechScreenFlash = PrefsDelegate("switchTechScreenFlash", true)
    @JvmField val switchMachineEffectDelegate = PrefsDelegate("switchMachineEffect", true)
    /**
     * Index 25, read and written by lightSaberShake.
     */
    @JvmField val switchSaberShake = PrefsDelegate("switchSaberShake", true)
    @JvmField val switchLightSaberSoundDelegate = PrefsDelegate("switchLightSaberSound", true)
    @JvmField val switchLightSaberVibrate = PrefsDelegate("switchLightSaberVibrate", true)
    @JvmField val switchLightSaberShakeSound = PrefsDelegate("switchLightSaberShakeSound", true)
    @JvmField val switchStunGunSoundDelegate = PrefsDelegate("switchStunGunSound", true)
    @JvmField val switchStunGunVibrate = PrefsDelegate("switchStunGunVibrate", true)
    @JvmField val switchStunGunFlashDelegate = PrefsDelegate("switchStunGunFlash", true)
    /**
     * Index 32, read by effectAfterExplosion.
     */
    @JvmField val switchAfterExplosion = PrefsDelegate("switchAfterExplosion", true)
    @JvmField val switchTechEffectDelegate = PrefsDelegate("switchTechEffect", true)
    /**
     * Index 34. machineEffectType2 casts it to String and shootEffectType writes through the same
     * index, so the value must stay a String, like the default.
     */
    @JvmField val machineEffectType = PrefsDelegate("machineEffectType", "REAL")
    /**
     * Index 35. startAppCountByIntoMain2 casts the value to Int, which matches this Int default of
     * 0.
     */
    @JvmField val startAppCountByIntoMain = PrefsDelegate("startAppCountByIntoMain", 0)
    /**
     * Index 36, the last switch before the lock states. switchStunGunShakeSound reads and writes
     * it.
     */
    @JvmField val switchStunGunShakeSoundDelegate = PrefsDelegate("switchStunGunShakeSound", true)
    // Lock states: true once the weapon has been unlocked.
    @JvmField val gunLockStateGatling = PrefsDelegate("gunLockStateGatling", false)
    @JvmField val gunLockStateAK47R = PrefsDelegate("gunLockStateAK47R", false)
    @JvmField val gunLockStateM4A4P = PrefsDelegate("gunLockStateM4A4P", false)
    @JvmField val gunLockStateAWM = PrefsDelegate("gunLockStateAWM", false)
    @JvmField val gunLockStateF1Gold = PrefsDelegate("gunLockStateF1Gold", false)
    @JvmField val gunLockStateM1014 = PrefsDelegate("gunLockStateM1014", false)
    @JvmField val gunLockStateEnergyB = PrefsDelegate("gunLockStateEnergyB", false)
    @JvmField val gunLockStateEnergyC = PrefsDelegate("gunLockStateEnergyC", false)
    @JvmField val gunLockStateTaser = PrefsDelegate("gunLockStateTaser", false)
    @JvmField val gunLockStateSVD = PrefsDelegate("gunLockStateSVD", false)
    @JvmField val gunLockStateF2000 = PrefsDelegate("gunLockStateF2000", false)
    /**
     * From Tomahawk through Taser08 (indices 48 to 55) the lock states have read-write properties
     * below. Gatling to F2000 (37 to 47) have get...2 readers.
     */
    @JvmField val gunLockStateTomahawkDelegate = PrefsDelegate("gunLockStateTomahawk", false)
    @JvmField val gunLockStateNuclearDelegate = PrefsDelegate("gunLockStateNuclear", false)
    @JvmField val gunLockStateDroneDelegate = PrefsDelegate("gunLockStateDrone", false)
    @JvmField val gunLockStateLightSaberTenDelegate = PrefsDelegate("gunLockStateLightSaberTen", false)
    @JvmField val gunLockStateLightSaberElevenDelegate = PrefsDelegate("gunLockStateLightSaberEleven", false)
    @JvmField val gunLockStateLightSaberTwelveDelegate = PrefsDelegate("gunLockStateLightSaberTwelve", false)
    @JvmField val gunLockStateTaser07Delegate = PrefsDelegate("gunLockStateTaser07", false)
    @JvmField val gunLockStateTaser08Delegate = PrefsDelegate("gunLockStateTaser08", false)
    /**
     * The four roulette switches take indices 56 to 59. rouletteEffectEnabled reads the sound
     * switch at 59.
     */
    @JvmField val switchRussianVibrate = PrefsDelegate("switchRussianVibrate", true)
    @JvmField val switchRussianFlash = PrefsDelegate("switchRussianFlash", true)
    @JvmField val switchRussianScreenFlash = PrefsDelegate("switchRussianScreenFlash", true)
    @JvmField val switchRussianSound = PrefsDelegate("switchRussianSound", true)
    /**
     * Index 60. The default is a Long (0L) and subscribeTopicTime2 casts the value to Long, so an
     * Int value here would make that cast throw.
     */
    @JvmField val subscribeTopicTime = PrefsDelegate("subscribeTopicTime", 0L)
    /**
     * Index 61, read by subscribeTopic2 and, through it, getNotificationTopic.
     */
    @JvmField val subscribeTopic = PrefsDelegate("subscribeTopic", "")
    /**
     * The first-use flags take indices 62 to 66 and 68. effectName takes 67, between isUseSciFiGun
     * and isUseStunGun.
     */
    @JvmField val isUseMachineGun = PrefsDelegate("isUseMachineGun", false)
    @JvmField val isUseRussianRoulette = PrefsDelegate("isUseRussianRoulette", false)
    @JvmField val isUseTimeBomb = PrefsDelegate("isUseTimeBomb", false)
    @JvmField val isUseLightSaber = PrefsDelegate("isUseLightSaber", false)
    @JvmField val isUseSciFiGun = PrefsDelegate("isUseSciFiGun", false)
    @JvmField val effectName = PrefsDelegate("effectName", "")
    @JvmField val isUseStunGun = PrefsDelegate("isUseStunGun", false)
    /**
     * The marked-before flags take 69 to 74 and are read and written by the *Marked properties
     * below.
     */
    @JvmField val isMachineGunMarkedBefore = PrefsDelegate("isMachineGunMarkedBefore", false)
    @JvmField val isRussianRouletteMarkedBefore = PrefsDelegate("isRussianRouletteMarkedBefore", false)
    @JvmField val isTimeBombMarkedBefore = PrefsDelegate("isTimeBombMarkedBefore", false)
    @JvmField val isLightSaberMarkedBefore = PrefsDelegate("isLightSaberMarkedBefore", false)
    @JvmField val isSciFiGunMarkedBefore = PrefsDelegate("isSciFiGunMarkedBefore", false)
    @JvmField val isStunGunMarkedBefore = PrefsDelegate("isStunGunMarkedBefore", false)
    /**
     * The notification-clicked flags take 75 to 80. The time-bomb, light-saber, sci-fi and
     * stun-gun ones (77 to 80) have the read-write properties below.
     */
    @JvmField val isMachineGunNotificationClicked = PrefsDelegate("isMachineGunNotificationClicked", false)
    @JvmField val isRussianRouletteNotificationClicked = PrefsDelegate("isRussianRouletteNotificationClicked", false)
    @JvmField val isTimeBombNotificationClickedDelegate = PrefsDelegate("isTimeBombNotificationClicked", false)
    @JvmField val isLightSaberNotificationClickedDelegate = PrefsDelegate("isLightSaberNotificationClicked", false)
    @JvmField val isSciFiGunNotificationClickedDelegate = PrefsDelegate("isSciFiGunNotificationClicked", false)
    @JvmField val isStunGunNotificationClickedDelegate = PrefsDelegate("isStunGunNotificationClicked", false)
    /**
     * Index 81, read as an Int by getRequestNotificationPermissionCounts2. The time after it (82)
     * has a Long default and the dialog flag (83) a Boolean one.
     */
    @JvmField val requestNotificationPermissionCounts = PrefsDelegate("requestNotificationPermissionCounts", 0)
    @JvmField val requestNotificationPermissionTime = PrefsDelegate("requestNotificationPermissionTime", 0L)
    @JvmField val isInitShowNotificationDialogTime = PrefsDelegate("isInitShowNotificationDialogTime", false)
    /**
     * The twelve per-saber effect strings take indices 84 to 95, A to L in order.
     */
    @JvmField val lightSaberAEffect = PrefsDelegate("lightSaberAEffect", "")
    @JvmField val lightSaberBEffect = PrefsDelegate("lightSaberBEffect", "")
    @JvmField val lightSaberCEffect = PrefsDelegate("lightSaberCEffect", "")
    @JvmField val lightSaberDEffect = PrefsDelegate("lightSaberDEffect", "")
    @JvmField val lightSaberEEffect = PrefsDelegate("lightSaberEEffect", "")
    @JvmField val lightSaberFEffect = PrefsDelegate("lightSaberFEffect", "")
    @JvmField val lightSaberGEffect = PrefsDelegate("lightSaberGEffect", "")
    @JvmField val lightSaberHEffect = PrefsDelegate("lightSaberHEffect", "")
    @JvmField val lightSaberIEffect = PrefsDelegate("lightSaberIEffect", "")
    @JvmField val lightSaberJEffect = PrefsDelegate("lightSaberJEffect", "")
    @JvmField val lightSaberKEffect = PrefsDelegate("lightSaberKEffect", "")
    @JvmField val lightSaberLEffect = PrefsDelegate("lightSaberLEffect", "")
    /**
     * Index 96, between the effect strings and their colours.
     */
    @JvmField val isResetColor = PrefsDelegate("isResetColor", false)
    /**
     * The twelve colour strings take indices 97 to 108, the last entries of propertyDelegates.
     */
    @JvmField val lightSaberAEffectColor = PrefsDelegate("lightSaberAEffectColor", "")
    @JvmField val lightSaberBEffectColor = PrefsDelegate("lightSaberBEffectColor", "")
    @JvmField val lightSaberCEffectColor = PrefsDelegate("lightSaberCEffectColor", "")
    @JvmField val lightSaberDEffectColor = PrefsDelegate("lightSaberDEffectColor", "")
    @JvmField val lightSaberEEffectColor = PrefsDelegate("lightSaberEEffectColor", "")
    @JvmField val lightSaberFEffectColor = PrefsDelegate("lightSaberFEffectColor", "")
    @JvmField val lightSaberGEffectColor = PrefsDelegate("lightSaberGEffectColor", "")
    @JvmField val lightSaberHEffectColor = PrefsDelegate("lightSaberHEffectColor", "")
    @JvmField val lightSaberIEffectColor = PrefsDelegate("lightSaberIEffectColor", "")
    @JvmField val lightSaberJEffectColor = PrefsDelegate("lightSaberJEffectColor", "")
    @JvmField val lightSaberKEffectColor = PrefsDelegate("lightSaberKEffectColor", "")
    @JvmField val lightSaberLEffectColor = PrefsDelegate("lightSaberLEffectColor", "")

    /**
     * Takes the property at index in propertyDelegates and asks the delegate for its value, with
     * this as the owner. A value that is null or not a Boolean makes the cast throw. Nothing
     * checks that the index belongs to the given delegate, so a wrong number pairs the delegate
     * with another setting's property.
     */
    private fun flag(delegate: PrefsDelegate, index: Int) = delegate.getValue(this, propertyDelegates[index]) as Boolean
    /**
     * Write counterpart of flag, using the same delegate and index pairing. The value goes in as
     * Any, so only the Boolean setters' own signatures fix its type.
     */
    private fun setFlag(delegate: PrefsDelegate, index: Int, value: Any) = delegate.setValue(this, propertyDelegates[index], value)

    fun getWeaponCollection() = weaponCollection.getValue(this, propertyDelegates[4]) as Set<*>
    /**
     * Reads index 11. homeButtonSound, further down, reaches the same delegate through index 12.
     */
    val switchHomeBottomSound2 get() = flag(switchHomeBottomSound, 11)
    val switchMachineSound2 get() = flag(switchMachineSound, 13)
    /**
     * The *Haptic2 readers map to the *Vibrate settings; switchMachineVibrate is index 14.
     */
    val switchMachineHaptic2 get() = flag(switchMachineVibrate, 14)
    val switchBoomBrokenScreen2 get() = flag(switchBoomBrokenScreen, 15)
    val switchMachineScreenFlash2 get() = flag(switchMachineScreenFlash, 16)
    /**
     * Index 17, the shake switch that is also behind shakeEnabled and weaponShake.
     */
    val switchShake2 get() = flag(switchShake, 17)
    val switchMachineFlash2 get() = flag(switchMachineFlash, 18)
    val switchMachineBulletDrop2 get() = flag(switchMachineBulletDropDelegate, 19)
    val switchTechSound2 get() = flag(switchTechSound, 20)
    val switchTechHaptic2 get() = flag(switchTechVibrate, 21)
    val switchTechFlash2 get() = flag(switchTechFlash, 22)
    val switchTechScreenFlash2 get() = flag(switchTechScreenFlash, 23)
    /**
     * Read-only twin of the switchMachineEffect property below; both use index 24.
     */
    val switchMachineEffect2 get() = flag(switchMachineEffectDelegate, 24)
    /**
     * Index 28 skips 25 to 27, whose saber switches have their own properties further down.
     */
    val switchLightSaberShakeSound2 get() = flag(switchLightSaberShakeSound, 28)
    /**
     * Same setting as the switchStunGunSound property below (index 29).
     */
    val switchStunGunSound2 get() = flag(switchStunGunSoundDelegate, 29)
    /**
     * Read-only twin of switchTechEffect below; both use index 33.
     */
    val switchTechEffect2 get() = flag(switchTechEffectDelegate, 33)
    /**
     * Reads index 34 as a String. shootEffectType's getter goes through here.
     */
    val machineEffectType2 get() = machineEffectType.getValue(this, propertyDelegates[34]) as String
    val startAppCountByIntoMain2 get() = startAppCountByIntoMain.getValue(this, propertyDelegates[35]) as Int
    /**
     * Each lock reader passes its field's index, in field order: 37 for Gatling up to 47 for
     * F2000.
     */
    fun getGunLockStateGatling2() = flag(gunLockStateGatling, 37)
    fun getGunLockStateAK47R2() = flag(gunLockStateAK47R, 38)
    fun getGunLockStateM4A4P2() = flag(gunLockStateM4A4P, 39)
    fun getGunLockStateAWM2() = flag(gunLockStateAWM, 40)
    fun getGunLockStateF1Gold2() = flag(gunLockStateF1Gold, 41)
    fun getGunLockStateM10142() = flag(gunLockStateM1014, 42)
    fun getGunLockStateEnergyB2() = flag(gunLockStateEnergyB, 43)
    fun getGunLockStateEnergyC2() = flag(gunLockStateEnergyC, 44)
    fun getGunLockStateTaser2() = flag(gunLockStateTaser, 45)
    fun getGunLockStateSVD2() = flag(gunLockStateSVD, 46)
    fun getGunLockStateF20002() = flag(gunLockStateF2000, 47)
    /** The roulette screen's sound switch. */
    val rouletteEffectEnabled: Boolean
        get() = flag(switchRussianSound, 59)
    /**
     * Read-write lock states run from 48 for Tomahawk through 55 for Taser08. Each getter and
     * setter use the same index, so both reach the same setting.
     */
    var gunLockStateTomahawk: Boolean
        get() = flag(gunLockStateTomahawkDelegate, 48)
        set(value) = setFlag(gunLockStateTomahawkDelegate, 48, value)
    var gunLockStateNuclear: Boolean
        get() = flag(gunLockStateNuclearDelegate, 49)
        set(value) = setFlag(gunLockStateNuclearDelegate, 49, value)
    var gunLockStateDrone: Boolean
        get() = flag(gunLockStateDroneDelegate, 50)
        set(value) = setFlag(gunLockStateDroneDelegate, 50, value)
    var gunLockStateLightSaberTen: Boolean
        get() = flag(gunLockStateLightSaberTenDelegate, 51)
        set(value) = setFlag(gunLockStateLightSaberTenDelegate, 51, value)
    var gunLockStateLightSaberEleven: Boolean
        get() = flag(gunLockStateLightSaberElevenDelegate, 52)
        set(value) = setFlag(gunLockStateLightSaberElevenDelegate, 52, value)
    var gunLockStateLightSaberTwelve: Boolean
        get() = flag(gunLockStateLightSaberTwelveDelegate, 53)
        set(value) = setFlag(gunLockStateLightSaberTwelveDelegate, 53, value)
    var gunLockStateTaser07: Boolean
        get() = flag(gunLockStateTaser07Delegate, 54)
        set(value) = setFlag(gunLockStateTaser07Delegate, 54, value)
    var gunLockStateTaser08: Boolean
        get() = flag(gunLockStateTaser08Delegate, 55)
        set(value) = setFlag(gunLockStateTaser08Delegate, 55, value)
    /**
     * Index 60, read as a Long.
     */
    val subscribeTopicTime2 get() = subscribeTopicTime.getValue(this, propertyDelegates[60]) as Long
    val subscribeTopic2 get() = subscribeTopic.getValue(this, propertyDelegates[61]) as String
    /**
     * isUseMachineGun2 and useMachineGun both use 62; isUseTimeBomb2 and useTimeBomb both use 64.
     */
    fun isUseMachineGun2() = flag(isUseMachineGun, 62)
    fun isUseRussianRoulette2() = flag(isUseRussianRoulette, 63)
    fun isUseTimeBomb2() = flag(isUseTimeBomb, 64)
    // The time bombs' first use (the isUseTimeBomb setting) as a plain value.
    var useTimeBomb: Boolean
        get() = flag(isUseTimeBomb, 64)
        set(value) = setFlag(isUseTimeBomb, 64, value)
    /**
     * Both go through useTimeBomb (index 64). markTimeBombUsed only writes true, so clearing the
     * flag means using the setter directly.
     */
    fun isTimeBombUsed() = useTimeBomb
    fun markTimeBombUsed() {
        useTimeBomb = true
    }
    /** Set once a time bomb has asked for the notification job in this run of the app. */
    var notificationRequested = false
    /**
     * Index 65, the same setting as useLightSaber.
     */
    fun isUseLightSaber2() = flag(isUseLightSaber, 65)
    // The spine gun screen's first-use flags and shake switches as plain values.
    var useLightSaber: Boolean
        get() = flag(isUseLightSaber, 65)
        set(value) = setFlag(isUseLightSaber, 65, value)
    var useMachineGun: Boolean
        get() = flag(isUseMachineGun, 62)
        set(value) = setFlag(isUseMachineGun, 62, value)
    /**
     * Index 66. useStunGun below uses 68 because index 67 belongs to effectName.
     */
    var useSciFiGun: Boolean
        get() = flag(isUseSciFiGun, 66)
        set(value) = setFlag(isUseSciFiGun, 66, value)
    var useStunGun: Boolean
        get() = flag(isUseStunGun, 68)
        set(value) = setFlag(isUseStunGun, 68, value)
    /**
     * Index 25, the saber-only shake switch, separate from the shared switchShake at 17.
     */
    var lightSaberShake: Boolean
        get() = flag(switchSaberShake, 25)
        set(value) = setFlag(switchSaberShake, 25, value)
    /**
     * A second name for shakeEnabled, which is declared further down, so it reads and writes
     * switchShake at index 17.
     */
    var weaponShake: Boolean
        get() = shakeEnabled
        set(value) {
            shakeEnabled = value
        }
    /**
     * Reads index 66, the same setting as useSciFiGun.
     */
    fun isUseSciFiGun2() = flag(isUseSciFiGun, 66)
    fun getRequestNotificationPermissionCounts2() = requestNotificationPermissionCounts.getValue(this, propertyDelegates[81]) as Int
    // Effect and bullet-drop switches as plain values.
    var switchMachineEffect: Boolean
        get() = flag(switchMachineEffectDelegate, 24)
        set(value) = setFlag(switchMachineEffectDelegate, 24, value)
    /**
     * Index 33, the same setting switchTechEffect2 reads.
     */
    var switchTechEffect: Boolean
        get() = flag(switchTechEffectDelegate, 33)
        set(value) = setFlag(switchTechEffectDelegate, 33, value)
    /**
     * Index 19, also read by switchMachineBulletDrop2.
     */
    var switchMachineBulletDrop: Boolean
        get() = flag(switchMachineBulletDropDelegate, 19)
        set(value) = setFlag(switchMachineBulletDropDelegate, 19, value)
    // The categories' "opened from a notification" flags as plain values.
    var isTimeBombNotificationClicked: Boolean
        get() = flag(isTimeBombNotificationClickedDelegate, 77)
        set(value) = setFlag(isTimeBombNotificationClickedDelegate, 77, value)
    /**
     * Index 79. The light-saber property comes after it here but before it in the array (78).
     */
    var isSciFiGunNotificationClicked: Boolean
        get() = flag(isSciFiGunNotificationClickedDelegate, 79)
        set(value) = setFlag(isSciFiGunNotificationClickedDelegate, 79, value)
    var isLightSaberNotificationClicked: Boolean
        get() = flag(isLightSaberNotificationClickedDelegate, 78)
        set(value) = setFlag(isLightSaberNotificationClickedDelegate, 78, value)
    var isStunGunNotificationClicked: Boolean
        get() = flag(isStunGunNotificationClickedDelegate, 80)
        set(value) = setFlag(isStunGunNotificationClickedDelegate, 80, value)
    // The settings screen's names for the effect, after-explosion and home-button switches.
    val shootEffectEnabled get() = switchMachineEffect
    /**
     * Reads through machineEffectType2 and writes with the same index 34, so getter and setter
     * reach the same machineEffectType setting, whose default is REAL.
     */
    var shootEffectType: String
        get() = machineEffectType2
        set(value) = machineEffectType.setValue(this, propertyDelegates[34], value)
    /**
     * Index 32, the after-explosion switch, read-only here.
     */
    val effectAfterExplosion get() = flag(switchAfterExplosion, 32)
    /**
     * Index 12 is the switchHomeButtonSound property, but the delegate is the one
     * switchHomeBottomSound2 reads with index 11. Both accessors therefore consult one delegate
     * object.
     */
    val homeButtonSound get() = flag(switchHomeButtonSound, 12)
    // The games tab's "entered" flags as plain values.
    var isEnterRussianRoulette: Boolean
        get() = flag(isEnterRussianRouletteDelegate, 6)
        set(value) = setFlag(isEnterRussianRouletteDelegate, 6, value)
    /**
     * The games-tab flags use 7 to 10 here, after isEnterRussianRoulette at 6. Each getter and
     * setter pair shares its index.
     */
    var isEnterTimeBomb: Boolean
        get() = flag(isEnterTimeBombDelegate, 7)
        set(value) = setFlag(isEnterTimeBombDelegate, 7, value)
    var isEnterSciFiGun: Boolean
        get() = flag(isEnterSciFiGunDelegate, 8)
        set(value) = setFlag(isEnterSciFiGunDelegate, 8, value)
    var isEnterLightSaber: Boolean
        get() = flag(isEnterLightSaberDelegate, 9)
        set(value) = setFlag(isEnterLightSaberDelegate, 9, value)
    var isEnterStunGun: Boolean
        get() = flag(isEnterStunGunDelegate, 10)
        set(value) = setFlag(isEnterStunGunDelegate, 10, value)
    /** The topic the notifications were subscribed under; it picks the screen a notification opens. */
    fun getNotificationTopic() = subscribeTopic2
    // Lightsaber and stun-gun switches as plain values (haptic = the *Vibrate setting).
    var switchLightSaberSound: Boolean
        get() = flag(switchLightSaberSoundDelegate, 26)
        set(value) = setFlag(switchLightSaberSoundDelegate, 26, value)
    /**
     * Index 27, the switchLightSaberVibrate setting, read-only.
     */
    val switchLightSaberHaptic get() = flag(switchLightSaberVibrate, 27)
    var switchStunGunSound: Boolean
        get() = flag(switchStunGunSoundDelegate, 29)
        set(value) = setFlag(switchStunGunSoundDelegate, 29, value)
    /**
     * Index 30, the switchStunGunVibrate setting, read-only.
     */
    val switchStunGunHaptic get() = flag(switchStunGunVibrate, 30)
    /**
     * Index 31 for both get and set.
     */
    var switchStunGunFlash: Boolean
        get() = flag(switchStunGunFlashDelegate, 31)
        set(value) = setFlag(switchStunGunFlashDelegate, 31, value)
    /** Shake-to-fire toggle of the weapon screens (the switchShake setting). */
    var shakeEnabled: Boolean
        get() = flag(switchShake, 17)
        set(value) = setFlag(switchShake, 17, value)
    /**
     * Index 36 for both get and set.
     */
    var switchStunGunShakeSound: Boolean
        get() = flag(switchStunGunShakeSoundDelegate, 36)
        set(value) = setFlag(switchStunGunShakeSoundDelegate, 36, value)
    // The push topics' "marked" flags (set by purchaseRestoreCoroutine) as plain values.
    var machineGunMarked: Boolean
        get() = flag(isMachineGunMarkedBefore, 69)
        set(value) = setFlag(isMachineGunMarkedBefore, 69, value)
    /**
     * The marked flags run from 70 to 74 here, after machineGunMarked at 69, in the same order as
     * their fields.
     */
    var russianRouletteMarked: Boolean
        get() = flag(isRussianRouletteMarkedBefore, 70)
        set(value) = setFlag(isRussianRouletteMarkedBefore, 70, value)
    var timeBombMarked: Boolean
        get() = flag(isTimeBombMarkedBefore, 71)
        set(value) = setFlag(isTimeBombMarkedBefore, 71, value)
    var lightSaberMarked: Boolean
        get() = flag(isLightSaberMarkedBefore, 72)
        set(value) = setFlag(isLightSaberMarkedBefore, 72, value)
    var sciFiGunMarked: Boolean
        get() = flag(isSciFiGunMarkedBefore, 73)
        set(value) = setFlag(isSciFiGunMarkedBefore, 73, value)
    var stunGunMarked: Boolean
        get() = flag(isStunGunMarkedBefore, 74)
        set(value) = setFlag(isStunGunMarkedBefore, 74, value)

    /**
     * The order matters: super.onCreate runs first, then the companion learns the instance, then
     * lifecycle tracking starts, and only then are the startup coroutines launched, so code they
     * reach finds instance set.
     */
    override fun onCreate() {
        super.onCreate()
        // instance is lateinit. getAppApplication, currentApplication and the other companion
        // accessors throw UninitializedPropertyAccessException if read before this line runs.
        instance = this
        // Registered before any activity is created, so the first activity's resume already sets
        // isResumed.
        registerActivityLifecycleCallbacks(ResumedTracker)
        // The startup work: settings first, then analytics, the ad SDK and the hub's ad config.
        appScope.launch(block = launchable(PreferenceLoadTask(this, null)))
        // Each launch is its own child of appScope's SupervisorJob. On Dispatchers.Main they are
        // started in launch order, but none waits for the one before it to finish.
        appScope.launch(block = launchable(AnalyticsInitTask(this, null)))
        appScope.launch(block = launchable(AdSdkInitTask(2, null)))
        appScope.launch(block = launchable(ConfigInitTask(2, null)))
    }

    /** Keeps [isResumed] true while one of the app's activities is in front. */
    private object ResumedTracker : ActivityLifecycleCallbacks {
        /**
         * Switching activities pauses the old one before resuming the new one, so the flag drops
         * to false briefly and ends true. Once the last activity pauses, it stays false.
         */
        override fun onActivityResumed(activity: Activity) { isResumed = true }
        override fun onActivityPaused(activity: Activity) { isResumed = false }
        /**
         * The remaining callbacks have nothing to do; the interface requires them to be
         * implemented.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object : AppHolder() {
        /**
         * Set by onCreate and not cleared here, so it holds the same object for the life of the
         * process.
         */
        @JvmStatic lateinit var instance: WeaponApplication
        /** For Kotlin callers that write WeaponApplication.getInstance(); Java has the static getter. */
        @JvmName("instanceOf") fun getInstance(): WeaponApplication = instance
        /** The companion itself, under the name the decompiled callers use (WeaponApplication.lock). */
        @JvmField val lock = this
        /**
         * getAppApplication, currentApplication and application below all return instance and
         * share its lateinit rule.
         */
        fun getAppApplication() = instance

        /** The app-wide scope: work launched here outlives any one screen. */
        @JvmStatic val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        val currentApplication: WeaponApplication get() = instance
        fun currentApplication() = instance
        fun application() = instance
        /**
         * Three more names for the same appScope object; no new scope is created per call.
         */
        fun appScope() = appScope
        fun applicationScope() = appScope
        fun scope() = appScope

        /**
         * Posts the theme notifications one after another, [NOTIFICATION_INTERVAL] apart, while
         * the app runs.
         */
        suspend fun startNotiLoop() {
            // Each item waits first, so the first notification comes one interval after the call
            // and item n after n intervals. With three items, that is after 1, 2 and 3 days.
            for (item in themeItems) {
                // delay suspends without blocking the main thread and is cancellable, so
                // cancelling the caller's job stops the loop between notifications and nothing
                // more is posted.
                delay(NOTIFICATION_INTERVAL)
                // Channel setup runs for each item right before its notification, so no
                // notification is shown before that call has run for it.
                createNotificationChannel(instance, item)
                showNotification(item)
            }
        }

        /** Marks the stored push topic's weapon family once its wait has passed (purchaseRestoreCoroutine). */
        suspend fun startPurchaseRestore() = coroutineScope { purchaseRestoreCoroutine() }

        /**
         * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day. The trailing L makes the last
         * multiplication and the constant a Long, the type delay takes.
         */
        const val NOTIFICATION_INTERVAL = 24 * 60 * 60 * 1000L

        @JvmField var isStarted = false
        /** Picks the newer first-use rule of the time bombs (TimeBombController); off unless set. */
        @JvmField var isNewVersion = false
        /**
         * Updated by ResumedTracker from the activity lifecycle callbacks, which arrive on the
         * main thread.
         */
        @JvmField var isResumed = false

        /**
         * Each setting's property, at the index its callers pass to PrefsDelegate.getValue/setValue.
         */
        @JvmField val propertyDelegates: Array<KProperty<*>> = arrayOf(
            WeaponApplication::isNeverRequestNotification, WeaponApplication::favorites,
            WeaponApplication::firstEnterRussianRoulette, WeaponApplication::isUseAnyWeapon,
            WeaponApplication::weaponCollection, WeaponApplication::isEnterGamesTab,
            WeaponApplication::isEnterRussianRouletteDelegate, WeaponApplication::isEnterTimeBombDelegate,
            WeaponApplication::isEnterSciFiGunDelegate, WeaponApplication::isEnterLightSaberDelegate,
            WeaponApplication::isEnterStunGunDelegate, WeaponApplication::switchHomeBottomSound,
            WeaponApplication::switchHomeButtonSound, WeaponApplication::switchMachineSound,
            WeaponApplication::switchMachineVibrate, WeaponApplication::switchBoomBrokenScreen,
            WeaponApplication::switchMachineScreenFlash, WeaponApplication::switchShake,
            WeaponApplication::switchMachineFlash, WeaponApplication::switchMachineBulletDropDelegate,
            WeaponApplication::switchTechSound, WeaponApplication::switchTechVibrate,
            WeaponApplication::switchTechFlash, WeaponApplication::switchTechScreenFlash,
            WeaponApplication::switchMachineEffectDelegate, WeaponApplication::switchSaberShake,
            WeaponApplication::switchLightSaberSoundDelegate, WeaponApplication::switchLightSaberVibrate,
            WeaponApplication::switchLightSaberShakeSound, WeaponApplication::switchStunGunSoundDelegate,
            WeaponApplication::switchStunGunVibrate, WeaponApplication::switchStunGunFlashDelegate,
            WeaponApplication::switchAfterExplosion, WeaponApplication::switchTechEffectDelegate,
            WeaponApplication::machineEffectType, WeaponApplication::startAppCountByIntoMain,
            WeaponApplication::switchStunGunShakeSoundDelegate, WeaponApplication::gunLockStateGatling,
            WeaponApplication::gunLockStateAK47R, WeaponApplication::gunLockStateM4A4P,
            WeaponApplication::gunLockStateAWM, WeaponApplication::gunLockStateF1Gold,
            WeaponApplication::gunLockStateM1014, WeaponApplication::gunLockStateEnergyB,
            WeaponApplication::gunLockStateEnergyC, WeaponApplication::gunLockStateTaser,
            WeaponApplication::gunLockStateSVD, WeaponApplication::gunLockStateF2000,
            WeaponApplication::gunLockStateTomahawkDelegate, WeaponApplication::gunLockStateNuclearDelegate,
            WeaponApplication::gunLockStateDroneDelegate, WeaponApplication::gunLockStateLightSaberTenDelegate,
            WeaponApplication::gunLockStateLightSaberElevenDelegate,
            WeaponApplication::gunLockStateLightSaberTwelveDelegate,
            WeaponApplication::gunLockStateTaser07Delegate, WeaponApplication::gunLockStateTaser08Delegate,
            WeaponApplication::switchRussianVibrate, WeaponApplication::switchRussianFlash,
            WeaponApplication::switchRussianScreenFlash, WeaponApplication::switchRussianSound,
            WeaponApplication::subscribeTopicTime, WeaponApplication::subscribeTopic,
            WeaponApplication::isUseMachineGun, WeaponApplication::isUseRussianRoulette,
            WeaponApplication::isUseTimeBomb, WeaponApplication::isUseLightSaber,
            WeaponApplication::isUseSciFiGun, WeaponApplication::effectName,
            WeaponApplication::isUseStunGun, WeaponApplication::isMachineGunMarkedBefore,
            WeaponApplication::isRussianRouletteMarkedBefore, WeaponApplication::isTimeBombMarkedBefore,
            WeaponApplication::isLightSaberMarkedBefore, WeaponApplication::isSciFiGunMarkedBefore,
            WeaponApplication::isStunGunMarkedBefore, WeaponApplication::isMachineGunNotificationClicked,
            WeaponApplication::isRussianRouletteNotificationClicked,
            WeaponApplication::isTimeBombNotificationClickedDelegate,
            WeaponApplication::isLightSaberNotificationClickedDelegate,
            WeaponApplication::isSciFiGunNotificationClickedDelegate,
            WeaponApplication::isStunGunNotificationClickedDelegate,
            WeaponApplication::requestNotificationPermissionCounts,
            WeaponApplication::requestNotificationPermissionTime,
            WeaponApplication::isInitShowNotificationDialogTime,
            WeaponApplication::lightSaberAEffect, WeaponApplication::lightSaberBEffect,
            WeaponApplication::lightSaberCEffect, WeaponApplication::lightSaberDEffect,
            WeaponApplication::lightSaberEEffect, WeaponApplication::lightSaberFEffect,
            WeaponApplication::lightSaberGEffect, WeaponApplication::lightSaberHEffect,
            WeaponApplication::lightSaberIEffect, WeaponApplication::lightSaberJEffect,
            WeaponApplication::lightSaberKEffect, WeaponApplication::lightSaberLEffect,
            WeaponApplication::isResetColor,
            WeaponApplication::lightSaberAEffectColor, WeaponApplication::lightSaberBEffectColor,
            WeaponApplication::lightSaberCEffectColor, WeaponApplication::lightSaberDEffectColor,
            WeaponApplication::lightSaberEEffectColor, WeaponApplication::lightSaberFEffectColor,
            WeaponApplication::lightSaberGEffectColor, WeaponApplication::lightSaberHEffectColor,
            WeaponApplication::lightSaberIEffectColor, WeaponApplication::lightSaberJEffectColor,
            WeaponApplication::lightSaberKEffectColor, WeaponApplication::lightSaberLEffectColor,
        )

        /** Runs the decompiled startup lambdas (Function2 of scope and continuation) as launch blocks. */
        @Suppress("UNCHECKED_CAST")
        private fun launchable(task: Any) = task as suspend CoroutineScope.() -> Unit
    }
}
