package app.ui2;

import functions.Function1;

import android.view.View;

/**
 * Lifecycle-aware listener that binds a click action to a view. DispatchingClickListener kind 1
 * calls onClickView.
 */
public interface ClickActionListener extends LifecycleStateListener {
    void bind(View view, Function1 function1);

    void onClickView(View view);
}
