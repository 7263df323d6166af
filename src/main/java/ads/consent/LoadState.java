package ads.consent;

public class LoadState
{
    public int  state    = -1;
    public long expiryMillis   = -1;  // cache TTL in ms; -1 = never expires
    public long stateChangedAt = -1;  // wall-clock time when state transitioned to ready
    public long lastEventTime  = 0;
    public String key   = "";
    public String requestUuid     = "";
    public int failureCount  = 0;

    public LoadState(String key) {
        this.key = key;
    }

    /**
     * Returns true when the state is ready (1) and at least {@link #expiryMillis}
     * ms have passed since it became ready.
     */
    public boolean isExpired() {
        return this.state == 1 && stateChangedAt > 0
                && expiryMillis > 0
                && (System.currentTimeMillis() - stateChangedAt) >= expiryMillis;
    }

    /** Sets the ad state and records the transition timestamp. */
    public LoadState setState(int newState)
    {
        this.state = newState;

        if (1 == newState)
        {
            this.failureCount = 0;

            // Record when the ad became ready.
            this.stateChangedAt = System.currentTimeMillis();
        }
        else
        {
            this.stateChangedAt = -1;
        }

        if (newState == 2)
        {
            this.failureCount += 1;
        }

        return this;
    }
}
