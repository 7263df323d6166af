/*
 * Load session for app-open ads. AppOpenLoadCallback takes its state as the key for the manager's
 * per-slot callbacks.
 */
package ads.appopen;

import ads.consent.LoadState;

import app.ads.load.AdRequestState;

public class AppOpenSession extends AdRequestState {
    public AppOpenSession(LoadState state, boolean active) {
        super(state, active);
    }
}
