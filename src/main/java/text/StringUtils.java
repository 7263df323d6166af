package text;

import android.text.TextUtils;

public final class StringUtils {
    /** A key that is neither null nor empty. */
    public static boolean isValid(String value) {
        return !TextUtils.isEmpty(value);
    }
}
