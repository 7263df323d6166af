/*
 * AdsProvider.initialize posts this to give the callback an InitResult with a null argument on the
 * main thread. Variant 0 covers MobileAds.initialize throwing and variant 1 covers ads not being
 * allowed; both run the same code.
 */
package app.ads;

import media.playback.ForwardingCallback;

import adcore.InitResult;

public final class FailureCallbackTask implements Runnable {
    public final int variant;
    public final ForwardingCallback callback;

    public FailureCallbackTask(ForwardingCallback callback, int i) {
        this.variant = i;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.callback.onResult(new InitResult(null));
                return;
            default:
                this.callback.onResult(new InitResult(null));
                return;
        }
    }
}
