/*
 * View holder base that gives BindingViewHolder its lifecycle hook by binding itself to the given
 * owner through CoroutineUtils.AppUtils.bindLifecycle.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import app.ui.internal.BindingViewHolder;
import app.ui.internal.CoroutineUtils;

public class BaseBindingItem<T, VB extends ViewBinding> extends BindingViewHolder<T, VB> {

    public BaseBindingItem(VB vb, LifecycleOwner mLifecycleOwner) {
        super(vb, mLifecycleOwner);
    }

    public BaseBindingItem(View itemView, LifecycleOwner mLifecycleOwner) {
        super(itemView, mLifecycleOwner);
    }

    /**
     * Runs from the parent constructors, before any field of a subclass is assigned.
     */
    @Override
    public void observeLifecycle(LifecycleOwner lifecycleOwner) {
        CoroutineUtils.AppUtils.bindLifecycle(this, lifecycleOwner);
    }

}
