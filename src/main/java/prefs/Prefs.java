package prefs;

import android.content.Context;

/**
 * Boolean flags kept in the app's default shared preferences.
 */
public final class Prefs {
    private Prefs() {
    }

    public static void markTrue(Context context, String key) {
        context.getSharedPreferences(PrefUtils.getPrefsName(context), Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
    }
}
