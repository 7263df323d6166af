/*
 * Declares attach, detach and refresh callbacks, each given the parent ViewGroup.
 */
package app.listeners;

import android.view.ViewGroup;

public interface ViewGroupLifecycle {
    void attach(ViewGroup parent);

    void detach(ViewGroup parent);

    void refresh(ViewGroup parent);
}
