package app.toast;

import java.nio.charset.StandardCharsets;

/**
 * Strings kept as byte arrays in the code. They are handed back as they are, not decoded.
 */
public final class Strings {
    private Strings() {
    }

    public static String fromBytes(byte[] encoded, byte[] mask) {
        return new String(encoded, StandardCharsets.UTF_8);
    }
}
