package adcore;

/**
 * The state of one ad network slot of a MultiTypeHolder.
 */
public final class AdState {
    /** The ad unit id (AdMob) or placement id (Unity). */
    public String name = "";
    /** -1 idle or shown, 0 loading, 1 loaded, 2 failed. */
    public int status = -1;
    public int retryCount;
    /** Start time of the latest load. */
    public long lastUsed;
    /** Time the latest load completed. */
    public long timestamp;
    /** How long a loaded ad stays usable; 0 means no limit. */
    public long baseTime;

    public boolean isStale() {
        return baseTime > 0 && System.currentTimeMillis() - lastUsed > baseTime;
    }
}
