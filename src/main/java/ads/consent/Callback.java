package ads.consent;

/**
 * Simple callback with no arguments.
 */
public interface Callback {
    void onComplete();
}
