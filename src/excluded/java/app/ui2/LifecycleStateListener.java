package app.ui2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Receives lifecycle state changes from an owner. dispose releases whatever the listener holds.
 */
public interface LifecycleStateListener {
    void dispose();

    void onLifecycleChanged(LifecycleOwner lifecycleOwner, Lifecycle.State state);
}
