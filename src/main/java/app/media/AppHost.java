/*
 * Declares what a host supplies: GL surface settings, the window manager, and tagged log and error
 * output.
 */
package app.media;

import android.view.WindowManager;

public interface AppHost {
    GLSurfaceManager getSettings();

    WindowManager getWindowManager();

    void log(String tag, String message);

    void error(String tag, String message);
}
