/*
 * Base listener for lifecycle changes: dispose does nothing by default, and state changes are
 * forwarded to AnimationUtil together with their owner.
 */
package app.ui2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.anim.AnimationUtil;

public interface LifecycleStateListener {
    default void dispose() {
    }

    default void onLifecycleChanged(LifecycleOwner lifecycleOwner, Lifecycle.State state) {
        AnimationUtil.onLifecycleChanged(lifecycleOwner, state);
    }
}
