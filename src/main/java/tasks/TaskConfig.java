package tasks;

/**
 * One cache of remote config values; empty until values are stored.
 */
public final class TaskConfig {
    public CacheEntry entry;
}
