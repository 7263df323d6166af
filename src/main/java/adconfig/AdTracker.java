package adconfig;

/**
 * The rewarded ad manager of an ads provider.
 */
public interface AdTracker {
}
