/*
 * Handler task that calls its controller's cancelPendingOff, which the torch subclasses override
 * to turn the light off.
 */
package app.frame.animation;

public final class FlashOffRunnable implements Runnable {
    public final TorchController host;

    @Override
    public final void run() {
        host.cancelPendingOff();
    }

    public FlashOffRunnable(TorchController runnable) {

        this.host = runnable;

    }
}
