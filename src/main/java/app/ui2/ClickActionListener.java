/*
 * Adds click handling to lifecycle-aware listeners; both defaults forward to AnimationUtil, with
 * bindClick passing this listener along with the view and action.
 */
package app.ui2;

import android.view.View;

import app.anim.AnimationUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ClickActionListener extends LifecycleStateListener {
    default void bindClick(View view, Function1<? super View, Unit> function1) {
        AnimationUtil.bindClick(this, view, function1);
    }

    default void onClickView(View view) {
        AnimationUtil.onClick(view);
    }
}
