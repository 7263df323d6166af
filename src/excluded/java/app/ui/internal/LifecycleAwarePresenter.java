/*
 * Presenter that binds itself to a lifecycle owner when constructed and keeps a LazyStateHolder.
 * On destroy it calls a() on the holder's lazy value. Other state changes go to
 * AppUtils.onLifecycleStateChanged without passing this presenter.
 */
package app.ui.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleAwarePresenter implements CoroutineUtils {
    public final LazyStateHolder helper = new LazyStateHolder();

    public LifecycleAwarePresenter(LifecycleOwner lifecycleOwner) {
        CoroutineUtils.AppUtils.bindLifecycle(this, lifecycleOwner);
    }

    @Override
    public void onDestroy() {
        ((m.a.a.a.a) helper.lazyPresenter.getValue()).a();
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner lifecycleOwner, Lifecycle.State lifecycleState) {
        CoroutineUtils.AppUtils.onLifecycleStateChanged(lifecycleOwner, lifecycleState);
    }

}
