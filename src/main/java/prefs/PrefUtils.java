/*
 * Reads floats and longs from the preferences file named after the package plus "_preferences", in
 * private mode; this is the same file Android's default shared preferences use.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default shared preferences.
 */
public final class PrefUtils {
    private PrefUtils() {
    }

    public static String getPrefsName(Context context) {
        // For package a.b this gives a.b_preferences.
        return context.getPackageName() + "_preferences";
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
    }

    /**
     * A key that has not been stored returns defaultValue.
     */
    public static float getFloat(Context context, String key, float defaultValue) {
        return prefs(context).getFloat(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }
}
