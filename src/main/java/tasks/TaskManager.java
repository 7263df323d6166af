package tasks;

import java.util.regex.Pattern;

/**
 * Reads remote config values: first from the fetched (activated) values, then from the defaults.
 */
public final class TaskManager {
    /** Values that read as false. */
    public static final Pattern fallbackPattern = Pattern.compile("^(0|false|f|off|no|n)$", Pattern.CASE_INSENSITIVE);

    /** The fetched values. */
    public final TaskConfig config = new TaskConfig();
    /** The default values. */
    public final TaskConfig fallbackConfig = new TaskConfig();

    /** The values the cache holds, or null when it holds none. */
    public static CacheEntry getEntry(TaskConfig config) {
        return config.entry;
    }

    /** Told when a fetched value has been read; nobody listens here. */
    public void notifyValueRead(String key, CacheEntry entry) {
    }
}
