/*
 * Callback for a notice config load, with onReady for the no-config outcome and onConfigLoaded
 * carrying the loaded response.
 */
package app.notice;

public abstract class Callback {
    public abstract void onReady();

    public abstract void onConfigLoaded(ConfigResponse config);
}
