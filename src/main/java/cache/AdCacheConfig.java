package cache;

/**
 * Cache setting of loaded ads.
 */
public class AdCacheConfig {
}
