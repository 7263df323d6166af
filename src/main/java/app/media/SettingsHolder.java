/*
 * Mutable holder of an app target, a result listener, four edge values and an enabled flag.
 */
package app.media;

import app.result.ResultBase;

import app.core.AppHolder;

public final class SettingsHolder {
    public AppHolder target;
    public ResultBase listener;
    public int top;
    public int left;
    public int bottom;
    public int right;
    public boolean enabled;
}
