package app.media2;

import android.app.Activity;

/**
 * A session that runs alongside an app-open show: attached to the activity when the ad loads,
 * paused and resumed when the show ends.
 */
public interface MediaSession {
    void attach(Activity activity);

    void pause();

    void resume();
}
