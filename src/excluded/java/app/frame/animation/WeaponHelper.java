/*
 * Singleton helper whose static state is shared by every caller: a lazily loaded favorites set, a
 * StringBuilder and Formatter used for time text, a flag that lets the ad load start once, a
 * cached low-memory toast and a list of promotion links. Favorites come from the application's
 * weaponCollection through FavoritesLoader into the cached set. saveFavoriteWeapon writes a merged
 * set back and refills that same cached set, and resolveWeapons and isFavorite read it. formatTime
 * depends on the shared Formatter writing into the same buffer it clears.
 */
package app.frame.animation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import com.valdefen.simulator.lightsaber.gunsound.weapon.R;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.analytics.EventReporter;
import app.frame.core.util.CoroutineUtils;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import p.a.s0;

public final class WeaponHelper {

    public static final WeaponHelper INSTANCE = new WeaponHelper();

    /**
     * Loaded once, on first access, without locking; it keeps reflecting saved favorites only
     * because saveFavoriteWeapon updates this same set in place.
     */
    public static final Lazy favoriteWeapons = ViewUtilsKt.lazyNone(FavoritesLoader.INSTANCE);

    /**
     * Created on the first low-memory warning and reused by every later one.
     */
    public static i.i.b.m_2 memoryToast;

    /**
     * Shared buffer behind formatter; each formatTime call with the shared formatter must empty it
     * first, or results would include earlier output.
     */
    public static final Lazy formatBuilder = CoroutineUtils.AppUtils.createLazy(StringBuilderFactory.INSTANCE);

    public static final Lazy formatter = CoroutineUtils.AppUtils.createLazy(FormatterFactory.INSTANCE);

    /**
     * Set once by startAdLoad and never cleared in this class, so the load runs at most once per
     * process.
     */
    public static AtomicBoolean loadStarted = new AtomicBoolean(false);

    /**
     * openPromoApp picks an entry by index and reports index 0 as "long" and index 1 as "short".
     */
    public static final List<String> promoUrls = o.b0.i_2.x(new String[]{"https://play.google.com/store/apps/details?id=com.example.partnerapp&referrer=utm_source%3Dsocial%26utm_medium%3Dinterapp%26utm_term%3Dpartnerapp%26utm_campaign%3Dlong", "https://link.example/promo"});

    // Formats a time in milliseconds as mm:ss; bit 2 of the mask selects the shared formatter.
    public static final String formatTime(WeaponHelper receiver, long timeMs, Formatter customFormatter, int mask) {
        // With bit 2 clear the caller's formatter is used, and the non-null check below applies to
        // whichever formatter was chosen.
        Formatter activeFormatter = (mask & 2) != 0 ? (Formatter) formatter.getValue() : customFormatter;
        Intrinsics.checkNotNullParameter(activeFormatter, "formatter");
        long clamped = o.k0.k_2.a(timeMs, 0L);
        if (clamped == -9223372036854775807L) {
            clamped = 0;
        }
        String sign = clamped < 0 ? "-" : "";
        // Rounds the magnitude to the nearest second: 61499 ms gives (61499 + 500) / 1000 = 61 s,
        // printed 01:01, while 1499 ms gives 1 s; the sign is prefixed separately.
        long totalSeconds = (Math.abs(clamped) + 500) / 1000;
        long seconds = totalSeconds % 60;
        ((StringBuilder) formatBuilder.getValue()).setLength(0);
        // Minutes wrap at 60 and hours are dropped: 3725000 ms is 3725 s, which gives 62 % 60 = 2
        // minutes and 5 seconds, printed 02:05.
        String result = activeFormatter.format("%s%02d:%02d", sign, Long.valueOf((totalSeconds / 60) % 60), Long.valueOf(seconds)).toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    // Only the first call launches the background job and invokes the callback.
    public final void startAdLoad(long duration, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A later call returns here without running its callback, whatever duration it passes.
        if (loadStarted.get()) {
            return;
        }
        loadStarted.set(true);
        // The duration goes to GlobalDoubleClickCoroutine; the callback runs on the calling thread
        // right after the launch call returns.
        CoroutineUtils.AppUtils.launchCoroutine(CoroutineUtils.AppUtils.createScope(s0.b_4), null, null, new GlobalDoubleClickCoroutine(duration, null), 3, null);
        callback.invoke();
    }

    /**
     * Maps each favorite name to a Weapon in the set's order: first a fixed name table, then a
     * string-resource lookup by the same name, then Weapon.CREATOR.fromNameId. Names that yield no
     * id or no Weapon are dropped, so the list can be shorter than the set, and an empty or null
     * set gives an empty list.
     */
    public final ArrayList<Weapon> resolveWeapons() {
        ArrayList<Weapon> weapons = new ArrayList<>();
        Iterable names = (LinkedHashSet) favoriteWeapons.getValue();
        if (names != null) {
            Iterator it = names.iterator();
            while (it.hasNext()) {
                String strResName = (String) it.next();
                Objects.requireNonNull(Weapon.CREATOR);
                Intrinsics.checkNotNullParameter(strResName, "strResName");
                Object lookupResult = null;
                // Known weapon names map directly; any other name is looked up as a string resource.
                Integer stringRes = Intrinsics.areEqual(strResName, "weapon_name_science_auto9") ? Integer.valueOf(R.string.weapon_name_science_auto9) : Intrinsics.areEqual(strResName, "weapon_name_ak47_y") ? Integer.valueOf(R.string.weapon_name_ak47_y) : Intrinsics.areEqual(strResName, "weapon_name_ump45") ? Integer.valueOf(R.string.weapon_name_ump45) : Intrinsics.areEqual(strResName, "weapon_name_kar98k") ? Integer.valueOf(R.string.weapon_name_kar98k) : Intrinsics.areEqual(strResName, "weapon_name_m762") ? Integer.valueOf(R.string.weapon_name_m762) : Intrinsics.areEqual(strResName, "weapon_name_m4a4") ? Integer.valueOf(R.string.weapon_name_m4a4) : Intrinsics.areEqual(strResName, "weapon_name_f1_grenade") ? Integer.valueOf(R.string.weapon_name_f1_grenade) : Intrinsics.areEqual(strResName, "weapon_name_he_grenade") ? Integer.valueOf(R.string.weapon_name_he_grenade) : Intrinsics.areEqual(strResName, "weapon_name_ak47") ? Integer.valueOf(R.string.weapon_name_ak47) : Intrinsics.areEqual(strResName, "weapon_name_de_gold") ? Integer.valueOf(R.string.weapon_name_de_gold) : Intrinsics.areEqual(strResName, "weapon_name_m4a4_p") ? Integer.valueOf(R.string.weapon_name_m4a4_p) : Intrinsics.areEqual(strResName, "weapon_name_f1_gold") ? Integer.valueOf(R.string.weapon_name_f1_gold) : Intrinsics.areEqual(strResName, "weapon_name_science_energy_cannon2") ? Integer.valueOf(R.string.weapon_name_science_energy_cannon2) : Intrinsics.areEqual(strResName, "weapon_name_science_energy_cannon3") ? Integer.valueOf(R.string.weapon_name_science_energy_cannon3) : Intrinsics.areEqual(strResName, "weapon_name_science_laser3") ? Integer.valueOf(R.string.weapon_name_science_laser3) : Intrinsics.areEqual(strResName, "weapon_name_awm") ? Integer.valueOf(R.string.weapon_name_awm) : Intrinsics.areEqual(strResName, "weapon_name_awp") ? Integer.valueOf(R.string.weapon_name_awp) : Intrinsics.areEqual(strResName, "stun_gun") ? Integer.valueOf(R.string.stun_gun) : Intrinsics.areEqual(strResName, "taser") ? Integer.valueOf(R.string.taser) : Intrinsics.areEqual(strResName, "weapon_name_time_bomb_n") ? Integer.valueOf(R.string.weapon_name_time_bomb_n) : Intrinsics.areEqual(strResName, "weapon_name_time_bomb_s") ? Integer.valueOf(R.string.weapon_name_time_bomb_s) : Intrinsics.areEqual(strResName, "weapon_name_negev") ? Integer.valueOf(R.string.weapon_name_negev) : Intrinsics.areEqual(strResName, "weapon_name_gatling") ? Integer.valueOf(R.string.weapon_name_gatling) : Intrinsics.areEqual(strResName, "weapon_name_p90") ? Integer.valueOf(R.string.weapon_name_p90) : Intrinsics.areEqual(strResName, "weapon_name_desert_eagle") ? Integer.valueOf(R.string.weapon_name_desert_eagle) : Intrinsics.areEqual(strResName, "weapon_name_hk416") ? Integer.valueOf(R.string.weapon_name_hk416) : Intrinsics.areEqual(strResName, "weapon_name_scar_20s") ? Integer.valueOf(R.string.weapon_name_scar_20s) : Intrinsics.areEqual(strResName, "weapon_name_laser_gun") ? Integer.valueOf(R.string.weapon_name_laser_gun) : Intrinsics.areEqual(strResName, "weapon_name_mp5") ? Integer.valueOf(R.string.weapon_name_mp5) : Intrinsics.areEqual(strResName, "weapon_name_ak47_r") ? Integer.valueOf(R.string.weapon_name_ak47_r) : Intrinsics.areEqual(strResName, "weapon_name_m1014") ? Integer.valueOf(R.string.weapon_name_m1014) : Intrinsics.areEqual(strResName, "weapon_name_usp") ? Integer.valueOf(R.string.weapon_name_usp) : Intrinsics.areEqual(strResName, "weapon_name_colt_python") ? Integer.valueOf(R.string.weapon_name_colt_python) : Intrinsics.areEqual(strResName, "weapon_name_science_arc") ? Integer.valueOf(R.string.weapon_name_science_arc) : Intrinsics.areEqual(strResName, "weapon_name_science_laser2") ? Integer.valueOf(R.string.weapon_name_science_laser2) : Intrinsics.areEqual(strResName, "weapon_name_science_arc2") ? Integer.valueOf(R.string.weapon_name_science_arc2) : Intrinsics.areEqual(strResName, "weapon_name_science_energy_cannon") ? Integer.valueOf(R.string.weapon_name_science_energy_cannon) : Intrinsics.areEqual(strResName, "weapon_name_science_arc3") ? Integer.valueOf(R.string.weapon_name_science_arc3) : null;
                if (stringRes == null) {
                    // Without a live application reference the fallback lookup is skipped and the
                    // name is dropped.
                    WeaponApplication application = (WeaponApplication) WeaponApplication.INSTANCE.getAppReference().get();
                    if (application != null) {
                        // Lookup errors are caught per name so one bad entry does not stop the
                        // rest of the list.
                        try {
                            int identifier = application.getResources().getIdentifier(strResName, "string", application.getPackageName());
                            // getIdentifier returns 0 when this package has no string of that
                            // name; that is mapped to null and the name is skipped.
                            lookupResult = identifier > 0 ? Integer.valueOf(identifier) : null;
                        } catch (Throwable throwable) {
                            lookupResult = CoroutineUtils.AppUtils.createFailure(throwable);
                        }
                        if (!(lookupResult instanceof o.l_2.a)) {
                            stringRes = (Integer) lookupResult;
                        }
                    }
                }
                if (stringRes != null) {
                    int resId = stringRes.intValue();
                    Weapon weapon = Weapon.CREATOR.fromNameId(resId);
                    if (weapon != null) {
                        weapons.add(weapon);
                    }
                }
            }
        }
        return weapons;
    }

    /**
     * Below API 23 this returns true without checking. From 23 on, a missing application counts as
     * -1, and any value other than 0 (PERMISSION_GRANTED) means false.
     */
    public final boolean canVibrate() {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= 23) {
            WeaponApplication application = (WeaponApplication) WeaponApplication.INSTANCE.getAppReference().get();
            if ((application == null ? -1 : application.checkSelfPermission("android.permission.VIBRATE")) != 0) {
                granted = false;
            }
        }
        return granted;
    }

    public final LinkedHashSet<String> getFavoriteWeapons() {
        return (LinkedHashSet) favoriteWeapons.getValue();
    }

    public final boolean isFavorite(Weapon weapon) {
        Intrinsics.checkNotNullParameter(weapon, "weapon");
        LinkedHashSet<String> favorites = getFavoriteWeapons();
        // A null favorites set yields false without consulting the weapon's name resource.
        return favorites == null ? false : o.b0.i_2.d(favorites, weapon.getNameRes());
    }

    // Launches the promoted app if installed, otherwise opens one of the promo links at random.
    public final void openPromoApp(Activity aty) {
        Intrinsics.checkNotNullParameter(aty, "aty");
        boolean launched = false;
        // The visible package list can be limited by Android's package visibility rules on newer
        // releases, which decides whether the partner launch is attempted.
        List<PackageInfo> installedPackages = aty.getPackageManager().getInstalledPackages(0);
        ArrayList packageNames = new ArrayList();
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                packageNames.add(installedPackages.get(i).packageName);
            }
        }
        if (packageNames.contains("com.example.partnerapp")) {
            Intent launchIntentForPackage = aty.getPackageManager().getLaunchIntentForPackage("com.example.partnerapp");
            // A failed or impossible launch leaves launched false, so the link fallback below
            // still runs.
            try {
                if (launchIntentForPackage != null) {
                    aty.startActivity(launchIntentForPackage);
                    launched = true;
                }
            } catch (Exception ignored) {
            }
        }
        if (launched) {
            return;
        }
        try {
            o.j0.c.a random = o.j0.c.a_4;
            List<String> urls = promoUrls;
            int urlIndex = o.j0.c.b.c(urls.size());
            if (urlIndex == 0) {
                // The analytics label follows the chosen index: 0 is reported as "long" and 1 as
                // "short" before that link is opened.
                EventReporter.logEvent("Internal_ad_click", "long");
            } else if (urlIndex == 1) {
                EventReporter.logEvent("Internal_ad_click", "short");
            }
            aty.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(urls.get(urlIndex))));
        } catch (Exception e) {
            // Failures, such as no app able to view the link, are printed rather than rethrown to
            // the caller.
            e.printStackTrace();
        }
    }

    /**
     * New set starts with weaponName and then adds the old favorites, so a new name goes to the
     * front and an existing name moves there: saving "b" into [a, b] gives [b, a]. A null name
     * just rewrites the current set.
     */
    public final void saveFavoriteWeapon(String weaponName) {
        LinkedHashSet<String> favorites = getFavoriteWeapons();
        if (favorites != null) {
            WeaponApplication application = (WeaponApplication) WeaponApplication.INSTANCE.getAppReference().get();
            if (application != null) {
                LinkedHashSet updated = new LinkedHashSet();
                if (weaponName != null) {
                    updated.add(weaponName);
                }
                updated.addAll(favorites);
                Intrinsics.checkNotNullParameter(updated, "<set-?>");
                // Persists the merged set first, then clears and refills the cached set so every
                // holder of getFavoriteWeapons sees the new order; nothing happens when the cache
                // or the application is null.
                application.weaponCollection.setValue(application, WeaponApplication.properties[1], updated);
                favorites.clear();
                favorites.addAll(updated);
            }
        }
    }

    // Returns true when at least 50 MB of heap can still be allocated; otherwise shows a low-memory toast.
    public final boolean checkMemoryAndWarn(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Runtime runtime = Runtime.getRuntime();
        // Counts free space in the reserved heap plus how far it can still grow: with 256 MB max
        // and 220 MB in use, 36 MB is below 50 and the toast is shown.
        if (((int) ((runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())) / 1048576)) >= 50) {
            return true;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        // Built and filled with two lines of text only on the first warning; later warnings reuse
        // it, so its text comes from the context passed that first time.
        if (memoryToast == null) {
            memoryToast = new i.i.b.m_2();
            Intrinsics.checkNotNull(memoryToast);
            i.i.b.m_2 withText = memoryToast;
            Intrinsics.checkNotNull(withText);
            withText.a = ((Object) context.getString(R.string.memory_toast_line1)) + "\n" + ((Object) context.getString(R.string.memory_toast_line2));
            i.i.b.m_2 withStyle = memoryToast;
            Intrinsics.checkNotNull(withStyle);
            withStyle.c = new i.i.b.r.b();
            i.i.b.m_2 withDuration = memoryToast;
            Intrinsics.checkNotNull(withDuration);
            withDuration.b = 1;
        }
        i.i.b.o_2.a();
        i.i.b.o_2.b(memoryToast);
        return false;
    }

    // Moves current by delta; clamps to lowerBound, and keeps current once the target reaches upperBound.
    public static long offsetWithinBounds(WeaponHelper receiver, long current, long delta, long upperBound, long lowerBound, int mask) {
        // Mask bits override the arguments: bit 4 forces upperBound to 3600000 and bit 8 forces
        // lowerBound to 0, whatever was passed.
        if ((mask & 4) != 0) {
            upperBound = 3600000L;
        }
        if ((mask & 8) != 0) {
            lowerBound = 0L;
        }
        long target = delta + current;
        // With bounds 0 and 3600000: current 1000 and delta -5000 give -4000, clamped to 0; delta
        // 2000 gives 3000; current 3599000 with delta 1000 reaches 3600000, which is not below
        // upperBound, so 3599000 is returned unchanged.
        if (target <= lowerBound) {
            current = lowerBound;
        } else if (target < upperBound) {
            current = target;
        }
        return current;
    }
}
