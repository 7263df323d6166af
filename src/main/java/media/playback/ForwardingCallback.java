/*
 * Forwards an SDK start result unchanged to the wrapped callback; onResult and onInitialized take
 * the same path.
 */
package media.playback;

import adcore.InitResult;

import callbacks.InitCallback;

/**
 * Passes the SDK start result on to the wrapped callback.
 */
public class ForwardingCallback implements InitCallback {
    public final InitCallback target;
    public final int kind;

    public ForwardingCallback(InitCallback target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onResult(InitResult result) {
        onInitialized(result);
    }

    @Override
    public void onInitialized(InitResult result) {
        // With a null target the result is dropped.
        if (target != null) {
            target.onInitialized(result);
        }
    }
}
