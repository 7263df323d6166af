package appbase;

/**
 * Result of a remote config fetch.
 */
public interface RemoteConfigListener {
    void onSuccess();

    void onFailure();
}
