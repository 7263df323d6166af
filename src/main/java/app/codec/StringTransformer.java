package app.codec;

/**
 * Transformer of config values kept in encoded form. They are handed back as they are, not
 * decoded.
 */
public final class StringTransformer {
    private static final StringTransformer INSTANCE = new StringTransformer();

    public static StringTransformer getInstance() {
        return INSTANCE;
    }

    public String transform(String value) {
        return value;
    }
}
