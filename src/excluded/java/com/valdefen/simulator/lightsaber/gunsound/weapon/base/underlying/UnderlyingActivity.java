/*
 * Activity base that lazily inflates its ViewBinding, sets the root as content in onCreate,
 * registers the click views, then calls initView and initData in that order. Click and lifecycle
 * callbacks are handed to CoroutineUtils. A SafeHandler wired to an ActivityMessageHandler is
 * built lazily on first use. firstFocus starts true and turns false at the first focus gain.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import app.ui.internal.ActivityMessageHandler;
import app.ui.internal.CoroutineUtils;
import app.ui.internal.ViewClickable;
import app.frame.animation.SafeHandler;
import app.frame.animation.ViewUtilsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class UnderlyingActivity<VB extends ViewBinding> extends AppCompatActivity implements ViewClickable {

    public final Lazy<SafeHandler> lazyPresenter;
    public boolean firstFocus;
    public final Lazy<VB> lazyBinding;

    public UnderlyingActivity() {
        // PUBLICATION mode may run this initializer more than once under concurrent first access,
        // but every caller gets the first stored SafeHandler.
        lazyPresenter = CoroutineUtils.Companion.lazy(LazyThreadSafetyMode.PUBLICATION, () -> {
            UnderlyingActivity<VB> activity = UnderlyingActivity.this;
            return new SafeHandler(activity, null, new ActivityMessageHandler(activity), 2);
        });
        firstFocus = true;
        lazyBinding = ViewUtilsKt.lazyNone(() -> {
            Activity activity = UnderlyingActivity.this;
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            // Inflated with no parent and not attached; the root is attached only by
            // setContentView in onCreate.
            return ViewUtilsKt.inflateBinding(activity, layoutInflater, null, Boolean.FALSE);
        });
    }

    @Override
    public void bindClick(View view, Function1<? super View, Unit> action) {
        CoroutineUtils.Companion.bindClick(this, view, action);
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.State state) {
        CoroutineUtils.Companion.bindLifecycle(this, owner, state);
    }

    public VB getBinding() {
        return lazyBinding.getValue();
    }

    @Override
    public void onClickView(View view) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind view
        setContentView(getBinding().getRoot());

        CoroutineUtils.Companion.bindClickViews(this, getClickViews());

        // initView runs before initData, both after the content view and click views are set, so
        // subclasses can use getBinding() views in either.
        initView();
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus losses are ignored and the flag flips only once, on the first focus gain; nothing
        // here resets it.
        if (firstFocus && hasFocus) {
            firstFocus = false;
        }
    }

    @Override
    public void onRelease() {}

    /**
     * The return value is the click view, can be null
     */
    public View[] getClickViews() {
        return null;
    }

    public abstract void initData();

    public abstract void initView();
}
