package app.ads2;

/**
 * Marks that ad analytics have been set up; AdEventSink creates the single instance.
 */
public final class AdAnalytics {
    public static AdAnalytics instance;
}
