/*
 * Shared fields of ad request states; both start null.
 */
package app.ads.load;

import ads.consent.LoadState;

public abstract class BaseAdRequestState {
    public LoadState adUnit = null;
    public String requestId = null;
}
