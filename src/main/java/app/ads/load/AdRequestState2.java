package app.ads.load;

import ads.consent.LoadState;

public abstract class AdRequestState2 {
    public LoadState adUnit = null;
    public String requestId = null;
}
