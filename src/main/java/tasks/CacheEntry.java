package tasks;

import org.json.JSONObject;

/**
 * Remote config values of one cache, by key.
 */
public final class CacheEntry {
    public final JSONObject values = new JSONObject();
}
