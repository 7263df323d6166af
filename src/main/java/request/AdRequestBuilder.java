package request;

import app.listeners.ResetCache;
import app.model.BannerConfig;

import cache.AdCacheConfig;
import filter.ActivityFilter;
import media.MediaActivityFilter;
import proxy.ProxyConfig;
import retry.RetryConfig;
import stubs.AdListenerStub;

/**
 * Collects the ad setup before the provider's own params are built from it. Kind 0 builds the
 * AdMob params, any other kind the remote ones.
 */
public class AdRequestBuilder {
    public final int kind;
    public ProxyConfig proxy;
    public ActivityFilter activityFilter;
    public BannerConfig adConfig;
    public RetryConfig retryConfig;
    public RetryConfig fallbackRetryConfig;
    public long timeoutMillis = -1L;
    public float percentage;
    public AdCacheConfig cacheConfig;
    public MediaActivityFilter mediaActivityFilter;
    public ResetCache resetCache;
    public AdListenerStub listenerStub;

    public AdRequestBuilder(int kind) {
        this.kind = kind;
    }
}
