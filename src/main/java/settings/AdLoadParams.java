package settings;

import adcore.AdConfigSource;

import app.listeners.ResetCache;
import app.model.BannerConfig;

import cache.AdCacheConfig;
import filter.ActivityFilter;
import media.MediaActivityFilter;
import proxy.ProxyConfig;
import retry.RetryConfig;
import stubs.AdListenerStub;

/**
 * The ad setup as built at start: proxy, excluded activities, banner requests, retries, timeouts,
 * cache and the config keys the provider stores its remote values under.
 */
public class AdLoadParams implements AdConfigSource {
    public String retryKey = "";
    public long retryDelay;
    public ProxyConfig proxy;
    public ActivityFilter activityFilter;
    public RetryConfig retryConfig;
    public RetryConfig fallbackRetryConfig;
    public MediaActivityFilter mediaActivityFilter;
    public BannerConfig adConfig;
    public AdListenerStub listenerStub;
    public ResetCache resetCache;
    public long timeoutMillis;
    public String tagKey = "";
    public String percentageKey = "";
    public float percentage;
    public String reloadIntervalKey = "";
    public String refreshIntervalKey = "";
    public long refreshIntervalMillis;
    public int maxRetries;
    public AdCacheConfig cacheConfig;
}
