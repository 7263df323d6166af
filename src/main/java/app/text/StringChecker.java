/*
 * Treats a name as valid only when it is non-null and has at least one non-whitespace character.
 */
package app.text;

/**
 * Checks setting names.
 */
public final class StringChecker {
    private StringChecker() {
    }

    public static boolean isValid(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
