package controller;

import android.view.View;

import app.media.SpineStateController;

/**
 * Hears, on the main thread, that the skeletons of a Spine view have loaded.
 */
public interface ControllerViewListener {
    void onControllerView(SpineStateController controller, View view);
}
