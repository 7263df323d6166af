package app.strings;

/**
 * Tells which config values go through the StringTransformer.
 */
public final class StringRules {
    private StringRules() {
    }

    public static boolean shouldTransform(String value) {
        return value != null && !value.isEmpty();
    }
}
