/*
 * Holds a single SpineActivity reference fixed at construction.
 */
package app.media;

import com.badlogic.gdx.backends.android.SpineActivity;

public final class SpineActivityHolder {
    public final SpineActivity activity;

    public SpineActivityHolder(SpineActivity activity) {
        this.activity = activity;
    }
}
