package app.ads;

import media.playback.ResultHandler;

import adcore.InitResult;

/**
 * Variants 0 and 1 do nothing and serve as empty completion tasks, as ConsentCallback uses them.
 */
public final class AdSdkInitTask implements Runnable {
    public final int variant;

    public AdSdkInitTask(int i) {
        this.variant = i;
    }

    private final void doNothing() {
    }

    private final void ignore() {
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
            case 1:
                break;
            default:
                return;
        }
    }

    /**
     * Both arguments are ignored, and this constructor yields the no-op variant 1.
     */
    public AdSdkInitTask(ResultHandler resultHandler, InitResult initResult) {
        this.variant = 1;
    }
}
