package callbacks;

import adcore.InitResult;

/**
 * Told when the ad SDK start is over.
 */
public interface InitCallback {
    void onInitialized(InitResult result);
}
