package app.lifecycle;

/**
 * Told when the app as a whole changes state: its first screen is created, it comes to the front
 * (started, resumed), it leaves the front (paused, stopped) or its last screen is destroyed.
 */
public abstract class ForegroundListener {
    public void onAppCreated() {
    }

    public void onAppStarted() {
    }

    public void onAppResumed() {
    }

    public void onAppPaused() {
    }

    public void onAppStopped() {
    }

    public void onAppDestroyed() {
    }
}
