package retry;

/**
 * Retry setting of the first ad (kind 0) or of the fallback (kind 1).
 */
public class RetryConfig {
    public final int kind;
    public String key = "";
    public int attempts;

    public RetryConfig(int kind) {
        this.kind = kind;
    }
}
