/*
 * Zero-argument factory that returns the root view of its holder's binding.
 */
package app.ui.internal;

import android.view.View;

import o.h0.c.o_2;

public final class RootViewFactory extends o_2 implements o.h0.b.a {
    public final BindingViewHolder<?, ?> holder;

    public RootViewFactory(BindingViewHolder<?, ?> holder) {
        super(/* arity = */ 0);
        this.holder = holder;
    }

    /**
     * Reads binding on each call, so it must not run before the holder assigns it.
     */
    @Override
    public Object invoke() {
        View root = holder.binding.getRoot();
        return root;
    }

}
