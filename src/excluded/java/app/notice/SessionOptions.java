/*
 * Holds the per-session settings read by ActivityTracker; a non-empty key there replaces the
 * decoded default when config is loaded. Only the class itself can construct an instance.
 */
package app.notice;

import ads.consent.XorDecoder;

import java.util.Objects;

public class SessionOptions {
    public Settings options;

    private SessionOptions(Settings options) {
        this.options = options;
    }

    public static final class Settings {
        public Token token;
        public Extra extra;
        public String key = XorDecoder.xorDecode(new byte[]{},
                new byte[]{});
    }


    public Result getResult() {
        Objects.requireNonNull(options);
        return null;
    }
}
