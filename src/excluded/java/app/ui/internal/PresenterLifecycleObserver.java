/*
 * Lifecycle observer that forwards each event's target state to a CoroutineUtils presenter,
 * calling onDestroy first when that state is DESTROYED.
 */
package app.ui.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class PresenterLifecycleObserver implements LifecycleEventObserver {

    public final CoroutineUtils presenter;

    public PresenterLifecycleObserver(CoroutineUtils lifecycleAwarePresenter) {
        presenter = lifecycleAwarePresenter;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        CoroutineUtils localPresenter = presenter;
        // ON_DESTROY targets DESTROYED, so onDestroy runs before onLifecycleChanged(source,
        // DESTROYED); ON_PAUSE targets STARTED and only reaches onLifecycleChanged.
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
            localPresenter.onDestroy();
        }
        localPresenter.onLifecycleChanged(source, event.getTargetState());
    }

}
