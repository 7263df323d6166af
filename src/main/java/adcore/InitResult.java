package adcore;

/**
 * Outcome of the ad SDK start: the SDK's initialization status, or null when it did not start.
 */
public final class InitResult {
    public final Object status;

    public InitResult(Object status) {
        this.status = status;
    }
}
