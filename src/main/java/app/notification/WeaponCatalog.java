/*
 * Holds process-wide static state: five weapon lists and one id list built once when the class is
 * first used, mutable playback and rendering values shared with other code, and the current sound
 * mode. setSoundMode keeps three things in step: the stored effectName property, the cached
 * soundMode field and the soundModeChanged flag. Because the lists are filled in the static
 * initializer, every WeaponCreator.createWeapon call runs at first access, and an exception there
 * fails class initialisation.
 */
package app.notification;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;

import kotlin.collections.CollectionsKt;
import app.core.AppHolder;
import kotlin.reflect.KProperty;
import app.weapon.parcel.WeaponCreator;
import settings.SettingsStore;

import java.util.ArrayList;

/**
 * Abstract with only static members, so it is never instantiated and all its state is shared.
 */
public abstract class WeaponCatalog {
    /**
     * Nothing in this class assigns settingsStore, so it stays null until other code sets it.
     */
    public static SettingsStore settingsStore;
    /**
     * speed and, below, pitch, fadeIn, fadeOut and sysTime start at 0 and are never changed inside
     * this class.
     */
    public static float speed;
    /**
     * Starts as "Real" and is replaced only by setSoundMode within this class; it is not read back
     * from stored settings here.
     */
    public static String soundMode = "Real";
    /**
     * Set by each setSoundMode call and left as is until the next one.
     */
    public static boolean soundModeChanged;
    // Spine skeleton scale: a base of 0 keeps each skeleton's own scale (see SkeletonRenderer).
    public static float baseX;
    public static float baseY;
    public static float factorX = 1f;
    public static float factorY = 1f;
    // The gesture handler of the current Spine surface.
    public static com.badlogic.gdx.input.GestureDetector touchHandler;
    public static float pitch;
    public static float fadeIn;
    public static float fadeOut;
    public static float sysTime;
    // Where the science guns' layers are placed, as fractions of the screen: its centre.
    public static float xRatio = 0.5f;
    public static float yRatio = 0.5f;
    /**
     * The list references are final but the ArrayList contents are not, so any code can add or
     * remove entries.
     */
    public static final ArrayList blasterWeapons;
    public static final ArrayList pistolWeapons;
    public static final ArrayList resourceIds;
    public static final ArrayList rifleWeapons;
    public static final ArrayList staffWeapons;
    public static final ArrayList swordWeapons;

    /**
     * mode must be non-null, since equals is called on it.
     */
    public static void setSoundMode(String mode) {
        WeaponApplication application = AppHolder.getApplication();
        KProperty[] properties = WeaponApplication.propertyDelegates;
        KProperty property = properties[54];
        // The stored name is read before it is overwritten; writing first would make this always
        // false. Example: stored "Real" with mode "Real" gives false, and any other name gives
        // true.
        WeaponCatalog.soundModeChanged = !mode.equals((String) application.effectName.getValue(application, property));
        WeaponApplication application1 = AppHolder.getApplication();
        KProperty property1 = properties[54];
        // Write the new name to the delegated effectName property, then update the cached field so
        // both agree.
        application1.effectName.setValue(application1, property1, mode);
        WeaponCatalog.soundMode = mode;
    }

    static {
        // Each list keeps the order of its array, not the order of the ids, and every entry is a
        // Weapon built from one int id; swordWeapons holds 36.
        swordWeapons = CollectionsKt.arrayListOf(new Weapon[]{
                WeaponCreator.createWeapon(2131821247),
                WeaponCreator.createWeapon(2131821248),
                WeaponCreator.createWeapon(2131821223),
                WeaponCreator.createWeapon(2131821275),
                WeaponCreator.createWeapon(2131821225),
                WeaponCreator.createWeapon(2131821076),
                WeaponCreator.createWeapon(2131821228),
                WeaponCreator.createWeapon(2131821231),
                WeaponCreator.createWeapon(2131821239),
                WeaponCreator.createWeapon(2131821220),
                WeaponCreator.createWeapon(2131821233),
                WeaponCreator.createWeapon(2131821224),
                WeaponCreator.createWeapon(2131821267),
                WeaponCreator.createWeapon(2131821222),
                WeaponCreator.createWeapon(2131821234),
                WeaponCreator.createWeapon(2131821227),
                WeaponCreator.createWeapon(2131821219),
                WeaponCreator.createWeapon(2131821240),
                WeaponCreator.createWeapon(2131821226),
                WeaponCreator.createWeapon(2131821218),
                WeaponCreator.createWeapon(2131821270),
                WeaponCreator.createWeapon(2131821276),
                WeaponCreator.createWeapon(2131821245),
                WeaponCreator.createWeapon(2131821241),
                WeaponCreator.createWeapon(2131821235),
                WeaponCreator.createWeapon(2131821250),
                WeaponCreator.createWeapon(2131821237),
                WeaponCreator.createWeapon(2131821083),
                WeaponCreator.createWeapon(2131821249),
                WeaponCreator.createWeapon(2131821238),
                WeaponCreator.createWeapon(2131821246),
                WeaponCreator.createWeapon(2131821242),
                WeaponCreator.createWeapon(2131821232),
                WeaponCreator.createWeapon(2131821221),
                WeaponCreator.createWeapon(2131821261),
                WeaponCreator.createWeapon(2131821229)
        });
        // Holds 10 weapons.
        blasterWeapons = CollectionsKt.arrayListOf(new Weapon[]{
                WeaponCreator.createWeapon(2131821253),
                WeaponCreator.createWeapon(2131821236),
                WeaponCreator.createWeapon(2131821257),
                WeaponCreator.createWeapon(2131821259),
                WeaponCreator.createWeapon(2131821254),
                WeaponCreator.createWeapon(2131821260),
                WeaponCreator.createWeapon(2131821255),
                WeaponCreator.createWeapon(2131821252),
                WeaponCreator.createWeapon(2131821256),
                WeaponCreator.createWeapon(2131821258)
        });
        // Holds 10 weapons.
        staffWeapons = CollectionsKt.arrayListOf(new Weapon[]{
                WeaponCreator.createWeapon(2131821263),
                WeaponCreator.createWeapon(2131821273),
                WeaponCreator.createWeapon(2131821265),
                WeaponCreator.createWeapon(2131821268),
                WeaponCreator.createWeapon(2131821266),
                WeaponCreator.createWeapon(2131821272),
                WeaponCreator.createWeapon(2131821274),
                WeaponCreator.createWeapon(2131821269),
                WeaponCreator.createWeapon(2131821264),
                WeaponCreator.createWeapon(2131821271)
        });
        // Holds 12 weapons whose ids cover 2131820802 to 2131820813 in shuffled order.
        pistolWeapons = CollectionsKt.arrayListOf(new Weapon[]{
                WeaponCreator.createWeapon(2131820807),
                WeaponCreator.createWeapon(2131820813),
                WeaponCreator.createWeapon(2131820811),
                WeaponCreator.createWeapon(2131820805),
                WeaponCreator.createWeapon(2131820804),
                WeaponCreator.createWeapon(2131820809),
                WeaponCreator.createWeapon(2131820808),
                WeaponCreator.createWeapon(2131820802),
                WeaponCreator.createWeapon(2131820806),
                WeaponCreator.createWeapon(2131820810),
                WeaponCreator.createWeapon(2131820803),
                WeaponCreator.createWeapon(2131820812)
        });
        // Holds 8 weapons with ids 2131820784 to 2131820791 in ascending order.
        rifleWeapons = CollectionsKt.arrayListOf(new Weapon[]{
                WeaponCreator.createWeapon(2131820784),
                WeaponCreator.createWeapon(2131820785),
                WeaponCreator.createWeapon(2131820786),
                WeaponCreator.createWeapon(2131820787),
                WeaponCreator.createWeapon(2131820788),
                WeaponCreator.createWeapon(2131820789),
                WeaponCreator.createWeapon(2131820790),
                WeaponCreator.createWeapon(2131820791)
        });
        // Nine plain Integers, each also used above: 2131821252, 2131821253, 2131821236,
        // 2131821259, 2131821260 and 2131821254 appear in blasterWeapons, and 2131821238,
        // 2131821242 and 2131821249 in swordWeapons.
        resourceIds = CollectionsKt.arrayListOf(new Integer[]{
                2131821252, 2131821253,
                2131821236, 2131821259,
                2131821260, 2131821254,
                2131821238, 2131821242,
                2131821249
        });
    }
}
