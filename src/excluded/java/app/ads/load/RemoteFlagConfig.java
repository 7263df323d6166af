/*
 * Holds two boolean flags and resolves remoteEnabled for the configured placementKey.
 * isRemoteEnabled first checks the value stored under parser.e and, if that matches neither
 * pattern, the value stored under parser.f; a value matching r_2.a yields true and one matching
 * r_2.b yields false. The last result is cached in remoteEnabled, which is returned as is when no
 * config or valid placementKey exists.
 */
package app.ads.load;

import ads.consent.AdConfig;
import ads.consent.AdManager;
import common.util.CoroutineUtils;
import i.g.d.i0.m_2;
import i.g.d.i0.s.r_2;

public abstract class RemoteFlagConfig {

    public boolean fetchEnabled = true;
    public boolean remoteEnabled = true;

    public abstract long getTimeoutMillis();

    public boolean isRemoteEnabled() {
        AdConfig config = AdManager.getConfig();
        if (config == null || !CoroutineUtils.AppUtils.isValid(config.placementKey)) {
            return remoteEnabled;
        }
        final r_2 parser = m_2.a().h;
        final String value = r_2.e(parser.e, config.placementKey);
        // use remote value
        if (value != null) {
            // A match on either pattern is recorded through parser.a with the result of
            // parser.e.c() before returning.
            if (r_2.a.matcher(value).matches()) {
                remoteEnabled = true;
                parser.a(config.placementKey, parser.e.c());
                return true;
            } else if (r_2.b.matcher(value).matches()) {
                remoteEnabled = false;
                parser.a(config.placementKey, parser.e.c());
                return false;
            }
        }
        // use default value
        final String def = r_2.e(parser.f, config.placementKey);
        if (def != null) {
            if (r_2.a.matcher(def).matches()) {
                remoteEnabled = true;
                return true;
            } else if (r_2.b.matcher(def).matches()) {
                remoteEnabled = false;
                return false;
            }
        }
        // Neither source matched: r_2.f is called with the key and "Boolean", and the flag falls
        // back to false.
        r_2.f(config.placementKey, "Boolean");
        remoteEnabled = false;
        return false;
    }
}
