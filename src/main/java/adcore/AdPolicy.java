package adcore;

/**
 * Decides whether a failed load is tried again with a fallback.
 */
public interface AdPolicy {
    boolean isAllowed(adparams.AdSettings settings);
}
