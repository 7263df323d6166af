/*
 * Remote-flag settings for the ad list: a tag string and a timeoutMillis field set to 30 seconds.
 */
package app.ads.adlist;

import ads.consent.XorDecoder;

import app.ads.load.RemoteFlagConfig;

public class AdLoadConfig extends RemoteFlagConfig {
    public String tag = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    public long timeoutMillis = 30000L;

    /**
     * Reports Integer.MAX_VALUE milliseconds, about 24.8 days, and does not read the timeoutMillis
     * field.
     */
    @Override
    public long getTimeoutMillis() {
            return 2147483647L;
        }
}
