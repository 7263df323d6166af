/*
 * Request queue for inline banners that starts empty and reports a 3000000 ms (50 minute) timeout.
 */
package app.ads.banner;

import app.ads.load.AdRequestQueue;

/**
 * Queue of {@link InlineBannerRequest}s for banner ads.
 */
public class BannerCache extends AdRequestQueue<InlineBannerRequest>
{
    public boolean cacheEnabled = true;

    public BannerCache()
    {
        super();
        this.items.clear();
    }

    @Override
    public long getTimeoutMillis() {
        return 3000000;
    }
}
