/*
 * Abstract pair of start and stop hooks for subclasses to implement.
 */
package ads.callback;

public abstract class LifecycleCallback {
    public abstract void onStop();
    public abstract void onStart();
}
